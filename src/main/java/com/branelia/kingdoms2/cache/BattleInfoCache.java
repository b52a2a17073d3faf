/*
 * Holds the player's battle and army-move records for the session as an ordered id list plus a map
 * from id to SavedArmy, stored in a per-server file through Java serialization. Server list
 * changes arrive through applyUpdate, registerIds and syncFromServer. These update ids at once and
 * use BattleSyncTask or BattleRecordLoader to fetch records, and those tasks call putRecords and
 * then notifyChanged. UI refreshes and notify-bar changes are posted to GameContext as Runnables.
 * An id can sit in ids without a record until a fetch completes, and getMissingIds reports those
 * ids.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.BattleStateUtil;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.server.ServerApi;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BattleInfoCache implements Serializable {
	/**
	 * Maps army id, boxed as Long, to SavedArmy. Lookups with a primitive long autobox to Long, so
	 * they match these keys.
	 */
	private Map records = new HashMap();
	public List ids = new ArrayList();
	/**
	 * The last stamp passed to applyUpdate. It is stored even when the change list is empty.
	 */
	public int stamp = 0;

	private BattleInfoCache() {
	}

	/**
	 * Change kinds 0 and 1 add an id that goes to BattleSyncTask as new. Kind 3 adds an id that
	 * goes as changed. Kind 2 drops the id and its record and keeps the removed record for the
	 * task. The task starts only when at least one of the three lists is non-empty.
	 */
	public final void applyUpdate(int stamp, ListChange[] listChanges) {
		int previousStamp = this.stamp;
		this.stamp = stamp;
		if (listChanges == null || listChanges.length == 0) {
			return;
		}
		List newIds = new ArrayList();
		List newAttackIds = new ArrayList();
		List delRecords = new ArrayList();
		for (int i = 0; i < listChanges.length; ++i) {
			switch (listChanges[i].getKind()) {
			case 0:
			case 1:
				long id = ((Long) listChanges[i].getValue()).longValue();
				// contains(id) boxes to Long, so an id that is already listed is skipped and ids
				// gets no repeats.
				if (!this.ids.contains(id)) {
					this.ids.add(Long.valueOf(id));
					newIds.add(Long.valueOf(id));
				}
				break;
			case 2:
				long id2 = ((Long) listChanges[i].getValue()).longValue();
				// The record is taken before removeRecord drops it, so the sync task can still
				// post a notice about it.
				SavedArmy record = getRecord(id2);
				if (record != null) {
					delRecords.add(record);
				}
				removeRecord(id2);
				break;
			case 3:
				long id3 = ((Long) listChanges[i].getValue()).longValue();
				if (!this.ids.contains(id3)) {
					this.ids.add(Long.valueOf(id3));
					newAttackIds.add(Long.valueOf(id3));
				}
				break;
			}
		}
		if ((!newIds.isEmpty()) || (!newAttackIds.isEmpty())
				|| (!delRecords.isEmpty())) {
			// Example: the changes [kind 0 id 5, kind 2 id 7], with id 7 cached, give newIds [5]
			// and delRecords [record 7], and start one BattleSyncTask.
			new BattleSyncTask(this, newIds, newAttackIds, delRecords).start();
		}
	}

	/**
	 * Removes the record locally, then posts a list refresh and the removal of the notify-bar item
	 * that has the same id.
	 */
	public final void deleteRecord(long id) {
		removeRecord(id);
		GameContext.getInstance().post(new BattleRefreshTask(this));
		GameContext.getInstance().post(new BattleRemoveTask(this, id));
	}

	public final void addRecord(SavedArmy record) {
		if (record != null) {
			putRecord(record);
			GameContext.getInstance().post(new BattleRefreshTask(this));
		}
	}

	/**
	 * Counts ids, including those whose record has not been fetched yet.
	 */
	public final int count() {
		return ids.size();
	}

	/**
	 * Adds every given id whatever its change kind. A full load through BattleRecordLoader starts
	 * only when no record is cached at all, so later calls only extend ids.
	 */
	public final void registerIds(ListChange[] listChange) {
		for (int i = 0; i < listChange.length; ++i) {
			long id = ((Long) listChange[i].getValue()).longValue();
			if (!this.ids.contains(id)) {
				this.ids.add(Long.valueOf(id));
			}
		}
		if ((!this.ids.isEmpty()) && (this.records.isEmpty())) {
			new BattleRecordLoader(this, this.ids).start();
		}
	}

	/**
	 * Prunes each id that is 0, has no record, or has move type 0 or 4, and drops its record too.
	 * It then returns a copy of all remaining records. It holds the object lock so it cannot
	 * interleave with putRecord or removeRecord.
	 */
	public final synchronized List takeActiveRecords() {
		Iterator it = this.ids.iterator();
		while (it.hasNext()) {
			long id = ((Long) it.next()).longValue();
			SavedArmy record = (SavedArmy) this.records.get(id);
			if (id == 0L || record == null || record.getMoveType() == 0
					|| 4 == record.getMoveType()) {
				if (this.records.containsKey(id)) {
					this.records.remove(id);
				}
				it.remove();
			}
		}
		return new ArrayList(this.records.values());
	}

	/**
	 * Called on the loader's background thread. The fetched records are merged into the cache
	 * before the list is returned.
	 */
	public final List fetchAndCache(List ids) throws GameException {
		List ba = ServerApi.getInstance().requestUserQuery(ids);
		putRecords(ba);
		return ba;
	}

	/**
	 * Blocking call that fetches pending changes from the server. It then calls the loader's
	 * execute directly instead of start, so the batched fetch runs on the calling thread.
	 */
	public final void syncFromServer() throws GameException {
		ChangeBundle cb = ServerApi.getInstance().requestUserItemData();
		if (cb.pendingAdds != null) {
			List requestIds = new ArrayList();
			for (int i = 0; i < cb.pendingAdds.length; ++i) {
				switch (cb.pendingAdds[i].getKind()) {
				case 0:
				case 1:
				case 3:
					long id = ((Long) cb.pendingAdds[i].getValue())
							.longValue();
					if (!this.ids.contains(id)) {
						this.ids.add(Long.valueOf(id));
					}
					requestIds.add(Long.valueOf(id));
					// no break: the cached record is dropped and reloaded by the loader below
				case 2:
					removeRecord(((Long) cb.pendingAdds[i].getValue())
							.longValue());
					break;
				}
			}
			new BattleRecordLoader(this, requestIds).execute();
		}
	}

	public final void notifyChanged() {
		GameContext.getInstance().post(new BattleRefreshTask(this));
	}

	/**
	 * Any read failure, such as a missing file or a failed cast, falls back to an empty cache. The
	 * file name includes the session cache key, so each server keeps its own cache.
	 */
	public static BattleInfoCache load(boolean forceNew, Context context) {
		if (forceNew) {
			return new BattleInfoCache();
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(context.openFileInput(
					"battleInfoCache_v1_" + GameState.session.getCacheKey()));
			BattleInfoCache cache = (BattleInfoCache) ois.readObject();
			ois.close();
			return cache;
		} catch (Exception e) {
		}
		return new BattleInfoCache();
	}

	public static BattleInfoCache createNew() {
		return load(true, GameContext.getContext());
	}

	/**
	 * Before writing, each cached record's required value is refreshed from
	 * BattleStateUtil.getState of its move type and status. Write errors are only printed.
	 */
	public final void save() {
		try {
			for (Iterator it = this.ids.iterator(); it.hasNext();) {
				long id = ((Long) it.next()).longValue();
				SavedArmy record = (SavedArmy) this.records.get(id);
				if (record != null) {
					record.setRequired(BattleStateUtil.getState(
							record.getMoveType(), record.getStatus()));
				}
			}
			ObjectOutputStream oos = new ObjectOutputStream(GameContext
					.getContext().openFileOutput(
							"battleInfoCache_v1_"
									+ GameState.session.getCacheKey(), Context.MODE_PRIVATE));
			oos.writeObject(this);
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the order of ids. BattleSyncTask uses it to refetch records that were never loaded
	 * or were lost.
	 */
	public final List getMissingIds() {
		List result = new ArrayList();
		for (Iterator it = this.ids.iterator(); it.hasNext();) {
			long id = ((Long) it.next()).longValue();
			if (!(this.records.containsKey(id))) {
				result.add(Long.valueOf(id));
			}
		}
		return result;
	}

	private synchronized void removeRecord(long id) {
		this.records.remove(Long.valueOf(id));
		this.ids.remove(Long.valueOf(id));
	}

	/**
	 * Only records with move type 2 are checked. When their derived state is 3, the record changes
	 * to move type 3 with status 0. A type 1 notify item is posted only when the current user is
	 * the sender or the receiver. Example: a type-2 record from another player to a third player
	 * whose state comes out as 3 is updated, but nothing is posted.
	 */
	public final void recalculateStatuses() {
		for (Iterator iter = this.ids.iterator(); iter.hasNext();) {
			long id = ((Long) iter.next()).longValue();
			SavedArmy record = getRecord(id);
			if (record != null) {
				int status = record.getMoveType();
				if (record.getMoveType() == 2) {
					status = BattleStateUtil.getState(record
							.getMoveType(), record.getStatus());
				}
				if (status == 3 && record.getMoveType() == 2) {
					record.setMoveType(3);
					record.setStatus(0);
					if ((record.getSenderId() != GameState.session
							.getUserId())
							&& (record.getReceiverId() != GameState.session
									.getUserId())) {
						continue;
					}
					GameContext.getInstance().getNotifyBar().postItem(1, record);
				}
			}
		}
	}

	/**
	 * Package-private so that BattleSyncTask can compare fetched records against cached ones.
	 */
	synchronized SavedArmy getRecord(long id) {
		return (SavedArmy) this.records.get(id);
	}

	/**
	 * Keeps the two collections in step, so every record put here is also listed in ids.
	 */
	private synchronized void putRecord(SavedArmy record) {
		if (!(this.ids.contains(record.getArmyId()))) {
			this.ids.add(Long.valueOf(record.getArmyId()));
		}
		this.records.put(record.getArmyId(), record);
	}

	synchronized void putRecords(List records) {
		for (Iterator iter = records.iterator(); iter.hasNext();) {
			SavedArmy record = (SavedArmy) iter.next();
			putRecord(record);
		}
	}

	public static List fetchRecords(List ids) throws GameException {
		return ServerApi.getInstance().requestUserQuery(ids);
	}

	public final Map getRecords() {
		return this.records;
	}

}
