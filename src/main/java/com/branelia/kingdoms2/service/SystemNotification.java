/*
 * Background service that polls the game server for tray messages and turns them into status-bar
 * notifications. onCreate starts a worker thread on run(), which loops until onDestroy clears
 * running. Each pass works only while GameContext.getInstance() is null and notifications are
 * allowed: it restores the last saved session, posts a one-time login reminder after three days,
 * fetches tray messages through fetchTrayMessages, notifies about the newest system message and
 * about battle messages, and keeps an in-memory map of battle records seeded from BattleInfoCache.
 * Between passes it sleeps 5 minutes, or 24 hours once 7 days have passed since login.
 */
package com.branelia.kingdoms2.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.IBinder;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.BattleInfoCache;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.BattleStateUtil;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.NotifySettings;
import com.branelia.kingdoms2.http.HttpConnection;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.net.LoginRequest;
import com.branelia.kingdoms2.net.LoginResponse;
import com.branelia.kingdoms2.net.QueryServerResponse;
import com.branelia.kingdoms2.net.ServerWhereRequest;
import com.branelia.kingdoms2.net.StaticUserDataRequest;
import com.branelia.kingdoms2.net.UserListResponse2;
import com.branelia.kingdoms2.proto.DetailInfo;
import com.branelia.kingdoms2.proto.TrayNotifyType;
import com.branelia.kingdoms2.proto.UserDataType;
import com.branelia.kingdoms2.proto.UserStatusMessage;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public class SystemNotification extends Service implements Runnable {
	/**
	 * Read by the worker thread on each loop. Once onDestroy sets it false, the thread stops after
	 * its current sleep.
	 */
	private boolean running = true;
	/**
	 * Makes sure the three-day reminder is posted at most once for this service instance.
	 */
	private boolean loginReminded = false;
	private AppConfig app;
	private HttpConnection client;
	/**
	 * Battle records keyed by the DetailInfo coins value. It is loaded lazily from
	 * BattleInfoCache, and entries are removed once they have been notified.
	 */
	private Map<Long, SavedArmy> cache;
	/**
	 * Time of the last successful connect and login. A value of 0 forces a full reconnect on the
	 * next fetch.
	 */
	private long lastSyncTime;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		app = new AppConfig(this);
		// Each onCreate starts one worker thread that runs run() until running turns false.
		new Thread(this).start();
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void run() {
		while (running) {
			if (GameContext.getInstance() == null) {
				if (NotifySettings.isNotifyAllowed(this)) {
					int lastSimId = -1;
					boolean valid = false;
					JSONObject obj = app.getSettings();
					// The "last" setting holds the id of the last user, and -1 means there is
					// none. That id becomes GameContext.userId before its saved data is loaded.
					if ((lastSimId = obj.optInt("last", -1)) != -1) {
						GameContext.userId = lastSimId;
						LevelCache2 uc = app.load(lastSimId);
						String infoText;
						// The saved session counts as valid if it has a user id or a non-blank
						// password.
						if (uc.getUserId() != -1
								|| ((infoText = uc.getPassword()) != null && infoText.trim().length() != 0)) {
							GameState.session = uc;
							valid = true;
						}
					}
					if (valid) {
						// GameContext is initialized only after a usable saved session has been
						// found.
						GameContext.init(this);
						// 登录提醒
						if (NotifySettings.hasElapsedSinceLogin(this,
								3L * 24 * 60 * 60 * 1000)) {
							if (!loginReminded) {
								String title = this.getResources().getString(
										R.string.SystemNotification_checkLogin_1);
								String content = CsvReader
										.format(this
												.getResources()
												.getString(
														R.string.SystemNotification_checkLogin_2),
												new String[] { String
														.valueOf(3L) });
								int resId = 10002;
								showNotification("icon", title, content, resId);
								loginReminded = true;
							}
						}
						// 系统消息
						List<UserStatusMessage> ms = fetchTrayMessages();
						if (ms != null && ms.size() != 0) {
							UserStatusMessage lastReport = null;
							SharedPreferences p = getSharedPreferences("com.branelia.kingdoms2.farms", Context.MODE_PRIVATE);
							// Cutoff in seconds, 30 s after the saved login time: a loginTime of
							// 5,000,000 ms gives 5,030, and only messages whose rank is above it
							// count.
							int time = (int)((p == null ? 0 : p.getLong("loginTime", 0)) / 1000) + 30;
							// Of the qualifying messages, the last one in list order wins, so each
							// pass posts at most one system-message notification.
							for (UserStatusMessage m : ms) {
								String msgTitle = m.getTitle();
								if (msgTitle != null && msgTitle.trim().length() != 0
										&& m.getRank().intValue() > time
										&& m.getAmount().intValue() == TrayNotifyType.TRAY_NOTIFY_MESSAGE
												.getNumber()) {
									lastReport = m;
								}
							}
							if (lastReport != null
									&& lastReport.getAmount().intValue() == TrayNotifyType.TRAY_NOTIFY_MESSAGE
											.getNumber()) {
								String title;
								String content;
								// A title of "A||B" becomes notification title "A" and text "B".
								// Without "||", a default title is used and the whole title
								// becomes the text.
								if (lastReport.getTitle().contains("||")) {
									int index = lastReport.getTitle().indexOf(
											"||");
									title = lastReport.getTitle().substring(0,
											index);
									content = lastReport.getTitle().substring(
											index + 2);
								} else {
									title = this
											.getResources()
											.getString(
													R.string.SystemNotification_checkMsg_1);
									content = lastReport.getTitle();
								}
								// Notifications that share id 10001 replace one another, because
								// NotificationManager.notify with an existing id updates that
								// notification.
								int resId = 10001;
								showNotification("icon", title, content, resId);
							}
						}
						// 战斗信息
						if (ms != null) {
							SharedPreferences p = getSharedPreferences("com.branelia.kingdoms2.farms", Context.MODE_PRIVATE);
							// This cutoff has no 30-second margin.
							int time = (int) ((p == null ? 0 : p.getLong("loginTime", 0)) / 1000);
							for (UserStatusMessage m : ms) {
								// A battle message newer than the login whose receiver (losses) is
								// the session user is notified at once.
								if (m != null
										&& TrayNotifyType.TRAY_NOTIFY_BATTLE_INFO
												.getNumber() == m.getAmount()
												.intValue()
										&& m.getDetail() != null
										&& m.getRank().intValue() > time
										&& GameState.session.getUserId() == m
												.getDetail().getLosses()
												.intValue()) {

									String title = this.getResources()
											.getString(
													R.string.SystemNotification_checkBattleInfo_5);
									String content = this
											.getResources()
											.getString(
													R.string.SystemNotification_checkBattleInfo_6);
									int resId = 10001;
									showNotification("icon", title, content,
											resId);
								}else if(TrayNotifyType.TRAY_NOTIFY_BATTLE_INFO
												.getNumber() == m.getAmount()
												.intValue()
										&& m.getDetail() != null
										&& time - m.getRank().intValue() < 20){
									if(cache == null)
										cache = BattleInfoCache.load(false, this).getRecords();
									DetailInfo di = m.getDetail();
									// Records a battle only once per coins key, only when the
									// receiver is the session level, and only when
									// BattleStateUtil.getState returns 2.
									if(!cache.containsKey(di.getCoins())
											&& di.getLosses().intValue() == GameState.session.getUserId()
											&& 2 == BattleStateUtil.getState(
													di.getRank().intValue(), 
													di.getPrestige().intValue())){
										try {
											if (false) {
												throw (GameException) null;
											}
											// Copies each DetailInfo field into a SavedArmy: coins
											// becomes armyId, wins becomes senderId, losses
											// becomes receiverId, rank becomes moveType and
											// prestige becomes status.
											SavedArmy savedArmy = new SavedArmy();
											savedArmy.setArmyId(di.getCoins()
													.longValue());
											savedArmy.setKind(di.getLevel()
													.intValue());
											savedArmy.setDueTime(di
													.getExperience().longValue());
										savedArmy.setSentTime(di.getHonor()
												.longValue());
										savedArmy.setSenderId(di.getWins()
												.intValue());
										savedArmy.setReceiverId(di.getLosses()
												.intValue());
										savedArmy.setMoveType(di.getRank()
												.intValue());
										savedArmy.setStatus(di.getPrestige()
												.intValue());
										savedArmy.setPower(di.getCityCount()
												.intValue());
										savedArmy.setProgress(di.getHero()
												.intValue());
										savedArmy.setSlotCount(di.getVip()
												.intValue());
										savedArmy.setRequired(0);
										cache.put(di.getCoins(), savedArmy);
										} catch (GameException e) {}
									}
								}
							}
						}
						// 缓存的战斗信息
						if (cache == null)
							cache = BattleInfoCache.load(false, this)
									.getRecords();
						long lastLoginTime = 0L;
						SharedPreferences p = getSharedPreferences("com.branelia.kingdoms2.farms", Context.MODE_PRIVATE);
						if (p != null) {
							lastLoginTime = p.getLong("loginTime", 0);
						}
						// Removing through the iterator is required here, because calling
						// cache.remove while iterating would throw
						// ConcurrentModificationException.
						Iterator<Entry<Long, SavedArmy>> it = cache.entrySet()
								.iterator();
						while (it.hasNext()) {
							SavedArmy sa = it.next().getValue();
							// Records whose isRequiredMet returns true stay in the map untouched.
							// Any other record is removed only after one of the two notifications
							// below is posted.
							if (sa.isRequiredMet()) {
								continue;
							}
							if (sa.isSenderLocalAndTypeThree()) {
								String title = this
										.getResources()
										.getString(
												R.string.SystemNotification_checkBattleInfo_1);
								String content = this
										.getResources()
										.getString(
												R.string.SystemNotification_checkBattleInfo_2);
								int resId = 10001;
								showNotification("icon", title, content, resId);
								it.remove();
							} else if (sa.isReceiverLocal()) {
								String title = this
										.getResources()
										.getString(
												R.string.SystemNotification_checkBattleInfo_5);
								String content = this
										.getResources()
										.getString(
												R.string.SystemNotification_checkBattleInfo_6);
								int resId = 10001;
								showNotification("icon", title, content, resId);
								it.remove();
							}
						}
					}
				}
			}
			try {
				// 604,800,000 ms is 7 days. After that the service sleeps 86,400,000 ms (24 h) per
				// pass instead of 300,000 ms (5 min).
				boolean hasElapsed = NotifySettings.hasElapsedSinceLogin(this,
						604800000L);
				Thread.sleep(hasElapsed ? 60 * 60 * 24 * 1000 : 1000 * 60 * 5);
			} catch (InterruptedException e) {
				// An interrupt only prints its stack trace and the loop goes on, so only running
				// turning false ends the thread.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Connects to the server and fetches the tray messages.
	 */
	private List<UserStatusMessage> fetchTrayMessages() {
		// If any step throws, this empty list is what gets returned.
		List<UserStatusMessage> messages = new ArrayList<UserStatusMessage>();
		JSONObject obj = app.getSettings();
		try {
			if (client == null) {
				client = HttpConnection.create();
			}
			// Re-resolves the server at most once per 24 h, or after a failed call. It connects to
			// the configured host, asks where to go, then connects there. lastSyncTime starts at 0,
			// so the first call always connects.
			if (System.currentTimeMillis() - lastSyncTime > 86400000L) {
				client.connect(InetAddress.getByName(obj.getString("ip")),
						obj.getInt("port"));
				QueryServerResponse res = new QueryServerResponse();
				client.send(new ServerWhereRequest(), res);
				client.connect(res.getAddress(), res.getPort());
				// The own socket logs in with the saved session that run() took as GameState.session.
				client.send(new LoginRequest(GameState.session), new LoginResponse(GameState.session));
				lastSyncTime = System.currentTimeMillis();
			}
			StaticUserDataRequest req = new StaticUserDataRequest(
					UserDataType.STATIC_USER_DATA_TYPE_TRAY, 0L, 1);
			UserListResponse2 res = new UserListResponse2();
			client.send(req, res);
			// The response's getFriends list carries the tray messages.
			messages = res.getFriends();
		} catch (Exception e) {
			// Any exception lands here, including one from the tray request itself on an already
			// open connection.
			lastSyncTime = 0L;
		}
		return messages;
	}

	private void showNotification(String fileName, String title, String content,
			int id) {
		NotificationManager nm = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Resources r = this.getResources();
		// Drops an extension, so "icon.png" is looked up as drawable "icon".
		int index = fileName.indexOf(".");
		if (index != -1) {
			fileName = fileName.substring(0, index);
		}
		int iconId = r.getIdentifier(this.getPackageName() + ":drawable/"
				+ fileName, null, null);
		// getIdentifier returns 0 when no such drawable exists, so the package's "icon" drawable
		// is used instead.
		if (iconId == 0) {
			iconId = r.getIdentifier(this.getPackageName() + ":drawable/icon",
					null, null);
		}
		long when = System.currentTimeMillis();
		Notification n = new Notification(iconId, title, when);

		Intent i = new Intent(this, MainActivity.class);
		// Tapping the notification opens MainActivity.
		n.setLatestEventInfo(this, title, content, PendingIntent.getActivity(
				this, 0, i, 0));
		// FLAG_AUTO_CANCEL removes the notification once it is tapped, and DEFAULT_SOUND plays the
		// system notification sound.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults |= Notification.DEFAULT_SOUND;
		nm.notify(id, n);
	}
}
