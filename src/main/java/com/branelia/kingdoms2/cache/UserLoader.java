/*
 * Resolves user ids to ArmyRecords and holds server results in an LRU cache of 500 entries. The
 * current user comes from the session snapshot and special ids come from the NPC prop table. Only
 * other ids go to the server's user-brief request: singly in loadAt, or ten at a time in getAts.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserLoader {
	/**
	 * Declared before cache, so its value is already set when cache's initializer reads it.
	 */
	private int maxCacheSize = 500;
	private LruCache cache = new LruCache(maxCacheSize);

	public UserLoader() {};
	
	/**
	 * For each id in list order, adds every item with that kind id, so a repeated id repeats its
	 * items; a null argument gives an empty list.
	 */
	public static List joinById(List list, List items) {
		List result = new ArrayList();
		if (null == list || null == items)
			return result;
		for (Iterator it = list.iterator(); it.hasNext();) {
			int id = ((Integer)it.next()).intValue();
			for (Iterator itr = items.iterator(); itr.hasNext();) {
				ArmyRecord item = (ArmyRecord)itr.next();
				if (id == item.getKindId().intValue())
					result.add(item);
			}
		}
		return result;
	}
	
	public ArmyRecord getAt(int uid) throws GameException {
		cache.remove(uid);
		if (ArmyRecord.isSpecialId(uid))
			return CacheManager.npcClientPropTable.loadSegment(uid);
		return loadAt(uid);
	}
	
	public List getAts(List uidList) throws GameException {
		List result = new ArrayList();
		List list = new ArrayList();
		for (Iterator it = uidList.iterator(); it.hasNext();) {
			Integer id = (Integer)it.next();
			if (id.equals(GameState.session.getUserId()))
				result.add(GameState.session.toSnapshot());
			else if (ArmyRecord.isSpecialId(id))
				result.add(CacheManager.npcClientPropTable.loadSegment(id));
			else
				list.add(id);
		}
		if (list.size() == 0)
			return result;
	
		// With 23 remote ids the batches are 0-10, 10-20 and 20-23. Their results follow the
		// locally resolved ones, so the output order can differ from uidList.
		int len = 10;
		for (int i = 0; i < list.size();) {
			List ids;
			if (i + len <= list.size())
				ids = list.subList(i, i+len);
			else
				ids = list.subList(i, list.size());
			List items = ServerApi.getInstance().requestUserBriefs(ids);
			i += len;
			if (null != items && !items.isEmpty()) {
				for (Iterator it = items.iterator(); it.hasNext();) {
					ArmyRecord item = (ArmyRecord)it.next();
					result.add(item);
					cache.put(item.getKindId(), item);
				}
			}
		}
		return result;
	}
	
	public void updateAt(ArmyRecord item) {
		if (null != item) {
			ArmyRecord at = (ArmyRecord)cache.get(item.getKindId());
			if (null != at) {
				// Copies the fresh values into the cached object's slots instead of replacing it,
				// so anything holding that object sees the change.
				at.setSlotTwo(item.getCount());
				at.setSlotByName(item.getLabel());
				at.setSlotThree(item.getTime());
				at.setSlotFour(item.getRank());
				at.setSlotFive(item.getValue());
				at.setSlotSix(item.getStrength());
				at.setSlotSeven(item.getOrder());
				at.setSlotEight(item.getTotal());
			} else
				cache.put(item.getKindId(), item);
		}
	}
	
	public ArmyRecord loadAt(int uid) throws GameException {
		ArmyRecord item;
		if (uid == GameState.session.getUserId())
			item = GameState.session.toSnapshot();
		else {
			item = (ArmyRecord)cache.get(Integer.valueOf(uid));
			if (null == item) {
				List ids = new ArrayList();
				ids.add(Integer.valueOf(uid));
				List items = ServerApi.getInstance().requestUserBriefs(ids);
				// A missing user is an error here, whereas getAts just leaves out ids the server
				// does not return.
				if (items.size() == 0)
					throw new GameException("找不到用户，ID " +uid);
				item = (ArmyRecord)items.get(0);
				cache.put(item.getKindId(), item);
			}
		}
		return item;
	}
	public ArmyRecord getAtOrCity(int uid)throws GameException{
		return  ArmyRecord.isSpecialId(uid) ? 
				CacheManager.npcClientPropTable.loadSegment(uid) : loadAt(uid);
	}
}
