/*
 * Runs the periodic poll loop on its own thread. Each pass refreshes the owner's chats and
 * interval and sleeps, then sends a heartbeat with the known chats if the player acted recently
 * and a session exists. Fields of the response decide what follows: a newer chat entry starts a
 * guild chat fetch, a changed code pulls user data into GameState, a newer start time pulls the
 * real log, a positive end time pulls messages and a newer level pulls notices. State is shared
 * through the owner's fields and GameState statics, and some results are posted to the owner's
 * handler.
 */
package com.branelia.kingdoms2.background;

import android.util.Log;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.AesKeyCache;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.UserLoader;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.RechargeUtil;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.model.MarchRecord;
import com.branelia.kingdoms2.model.TimedEntry;
import com.branelia.kingdoms2.net.TimedEventResponse;
import com.branelia.kingdoms2.net.UserListResponse2;
import com.branelia.kingdoms2.proto.EventType;
import com.branelia.kingdoms2.proto.GroupMessage;
import com.branelia.kingdoms2.proto.ItemRecord;
import com.branelia.kingdoms2.proto.ListEntry;
import com.branelia.kingdoms2.proto.ResourceSnapshot3;
import com.branelia.kingdoms2.proto.StatusInfo3;
import com.branelia.kingdoms2.proto.UserDataType;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.GuildChat;
import com.branelia.kingdoms2.ui.hero.ToolView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Background heartbeat loop. It exits once the owner is stopped or bumps its generation, so only
 * the newest task keeps polling.
 */
final class HeartBeatTask implements Runnable {
	int generation;
	final HeartbeatManager owner;

	public HeartBeatTask(HeartbeatManager owner, int generation) {
		this.owner = owner;
		this.generation = generation;
	}

	@SuppressWarnings("rawtypes")
	public final void run() {
		do{
			if (owner.stopped || generation != owner.generation)
				return;
			owner.fillChats();
			owner.updateInterval();
			try {
				// The interval is read right after updateInterval, so a new value takes effect in
				// this same pass.
				Thread.sleep(owner.interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 超过5分钟无操作时不发送心跳
			if (!(System.currentTimeMillis() - GameContext.lastActionTime > 300000L) && !owner.stopped
					&& GameState.session != null) {
				try {
					TimedEventResponse response;
					try {
						response = ServerApi.getInstance()
								.requestHeartbeat(owner.getChats());
						// The count is taken as server seconds, so a count of 1000 at a local time
						// of 999500 ms gives an offset of 500 ms.
						GameContext.timeOffset = response
								.getCount() * 1000L
								- System.currentTimeMillis();
					} catch (GameException e) {
						// 错误码153：重置会话并清除缓存的密钥
						if (e.getCode() == 153
								&& GameState.session != null) {
							GameContext.loginTime = 0;
							AesKeyCache.clearKey();
						}
						// Rethrowing sends the error to the outer catch, which logs it and skips
						// the rest of this pass.
						throw e;
					}
					if (!response.getItems().isEmpty()) {
						List list = response.getItems();
						// A fetch starts for each pair of a fresh and a known entry with equal min
						// where the fresh max is larger. With no known entries, as before the
						// first filled response, nothing is fetched.
						if (!owner.chats.isEmpty()) {
							for (Iterator fresh = list.iterator(); fresh
									.hasNext();) {
								ListEntry entry = (ListEntry) fresh
										.next();
								Iterator known = owner.chats.iterator();
								while (known.hasNext()) {
									ListEntry previous = (ListEntry) known
											.next();
									if (entry.getMin().intValue() == previous
											.getMin().intValue()
											&& entry.getMax()
													.intValue() > previous
													.getMax().intValue())
										new GuildChatFetchTask(owner,
												entry).start();
								}
							}

						}
						owner.chats.clear();
						owner.chats.addAll(response.getItems());
					}
					if (response.getCode() != owner.version)
						try {
							// After a failed update, the result of a requestUserData(0, 4096) call
							// is applied to the battle cache first, and paused is cleared only
							// when that call succeeds.
							if (owner.paused) {
								ChangeBundle firstChanges = ServerApi.getInstance().requestUserData(0, 4096);
								if (GameState.battleInfoCache != null) {
									GameState.battleInfoCache.applyUpdate(firstChanges.total, firstChanges.pendingAdds);
								}
								owner.paused = false;
							}
							ChangeBundle changes;
							changes = ServerApi.getInstance()
									.requestUserData(1, 0x7fffffff);
							owner.version = changes.version;
							// A reported version of 0 falls back to the heartbeat code, so the
							// next comparison uses the code just seen.
							if (owner.version == 0)
								owner.version = response.getCode();
							owner.checkVipChange(changes);
							RechargeUtil.checkPendingOrder(changes.header);
							GameState.applyDelta(changes);
							owner.handleResponse(changes, true);
						} catch (GameException e) {
							// Any failure sets paused, so the next update begins with the extra
							// first call again.
							owner.paused = true;
						}
					// The log is fetched only for a start time above the stored maximum, which is
					// raised at the end of the block even when the log list is empty.
					if (response.getStartTime() > GameState.maxRealLogId) {
						UserListResponse2 realLog = ServerApi
								.getInstance()
								.requestStaticUserData(
										UserDataType.STATIC_USER_DATA_TYPE_REAL_LOG,
										0L, 1);
						List logs = realLog.getData();
						if (logs != null && !logs.isEmpty()) {
							List expired = new ArrayList();
							CacheManager.loadTroopChanges(logs);
							CacheManager.loadInviteUsers(logs);
							CacheManager.loadTroopsWithInfo(logs);
							ClanInvite invite;
							int i;
							for (Iterator iterator = logs.iterator(); iterator.hasNext();) {
								invite = (ClanInvite) iterator.next();
								// Kind 8 posts the leader as an army notice and kind 18 posts the
								// whole entry as a resource notice. Kind 10 entries are gathered
								// into one expiry notice that runs on the handler.
								i = invite.getOwner().getKind();
								if (i == 8)
									GameContext.getInstance().getNotifyBar()
											.postArmy(invite.getLeader());
								else if (i == 18) {
									GameContext.getInstance().getNotifyBar()
											.postResource(invite);
								}
								if (i == 10)
									expired.add(invite);
							}

							if (!expired.isEmpty())
								owner.handler
										.post(new ExpiredNoticeTask(expired));
						}
						if (realLog.getItems() != null) {
							List starvationEntries = new ArrayList();
							ResourceSnapshot3 starvation = null;
							ResourceSnapshot3 last;
							// The for update copies last into starvation, so starvation ends as
							// the final starvation snapshot while the entries of all of them are
							// merged. For A, B, C where A and C are starvation events, it ends as
							// C holding the entries of both A and C.
							for (Iterator snapshots = realLog
									.getItems().iterator(); snapshots.hasNext(); starvation = last) {
								ResourceSnapshot3 snapshot = (ResourceSnapshot3) snapshots
										.next();
								if (snapshot.getLevel().intValue() == EventType.EVENT_TROOP_STARVATION
										.getNumber()){
									starvationEntries.addAll(snapshot.getDetail()
											.getEntries());
									last = snapshot;
								}else
									last = starvation;
							}

							if (starvation != null) {
								starvation.setDetail(new GroupMessage()
										.setEntries(starvationEntries));
								GameContext.getInstance().getNotifyBar()
										.postScout(starvation);
							}
						}
						GameState.maxRealLogId = response
								.getStartTime();
					}
					if (response.getEndTime() > 0L) {
						UserListResponse2 messages = ServerApi
								.getInstance()
								.requestStaticUserData(
										UserDataType.STATIC_USER_DATA_TYPE_MESSAGE,
										0L, 20);
						List records = messages.getUsers();
						if (records != null && !records.isEmpty()) {
							List marchRecords = new ArrayList();
							Collections.sort(marchRecords);
							List ids = new ArrayList();
							ToolView toolView = GameContext.getInstance()
									.getToolView();
							// Unless a GuildChat view is open, army stays null and no record is
							// flagged.
							ArmyRecord army = null;
							if (toolView != null
									&& (toolView instanceof GuildChat))
								army = ((GuildChat) toolView).getArmy();
							
							for (int i = 0; i < records.size(); i++) {
								StatusInfo3 status = (StatusInfo3) records.get(i);
								// The flag marks records whose limit equals the kind id of the
								// player of an open private chat.
								MarchRecord marchRecord = MarchRecord.wrap(status, army != null && status.getLimit().intValue() == army.getKindId().intValue());
								marchRecords.add(marchRecord);
								// Each distinct level is kept once, in first-seen order, for the
								// army record lookup.
								if(!ids.contains(marchRecord.getLevel())){
									ids.add(marchRecord.getLevel());
								}
							}
							GameState.chatMsgStore.addMessages(marchRecords);
							
							// The fetched records feed both the list update, joined by id, and a
							// ChatNotifier posted to the handler.
							if(!ids.isEmpty()){
								records = CacheManager.fetchArmyRecords(ids);
								GameContext.getInstance().updateList(UserLoader.joinById(ids, records));
								owner.handler.post(new ChatNotifier(records));
							}
							
						}
					}
					// The notice version and the scroll text are updated even when the fetched
					// list is empty.
					if (response.getLevel() > GameState.noticeVer) {
						UserListResponse2 gameList = ServerApi
								.getInstance()
								.requestStaticUserData(
										UserDataType.STATIC_USER_DATA_TYPE_NOTIFY,
										0L, 10);
						List itemRecords = gameList.getGuilds();
						if (!itemRecords.isEmpty()) {
							List timedEntries = new ArrayList();
							for (int i = 0; i < itemRecords.size(); i++) {
								TimedEntry timedEntry = TimedEntry.of((ItemRecord) itemRecords.get(i));
								if(timedEntry != null){
									timedEntries.add(timedEntry);
								}
								
							}
							GameState.systemMsgStore.setMessages(timedEntries);
							
						}
						GameState.noticeVer = response.getLevel();
						GameContext.getInstance().getScrollText().startScroll();
					}
					// These refreshes run on every pass that gets this far, whether or not the
					// response showed a change.
					if (GameState.battleInfoCache != null)
						GameState.battleInfoCache.recalculateStatuses();
					if (GameState.reinforcements != null)
						GameState.reinforcements.updateSelection(false);
					if (GameState.fiefData != null)
						GameState.fiefData.warnIfLow();
					// A StartupTask starts on a new thread once currentTimeSeconds is at least 600
					// past the session's last sync.
					if (GameState.session != null
							&& GameContext.currentTimeSeconds()
									- GameState.session.getLastSync() >= 600)
						(new Thread(new StartupTask())).start();
				} catch (Exception e) {
					// A failure anywhere in a pass is logged, and the loop moves on to its next
					// pass.
					Log.e("HeartBeat",
							(new StringBuilder("HeartBeat"))
									.append(e.getMessage()).toString(),
							e);
				}
			}
		}while(true);

	}
}
