/*
 * Keeps up to 100 clan summaries in an LruCache and fetches missing ones from the server through
 * requestGuildBriefs. getClan loads a single id and throws GameException when the server returns
 * nothing. getClans serves cached entries first and fetches the rest in batches of ten. putClan
 * merges a newer copy into the cached entry in place. Entries are stored under the getLevel value
 * of each UnitInfo.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClanCache {
	private int capacity = 100;
	private LruCache cache = new LruCache(this.capacity);

	public final UnitInfo getClan(int nonplayerId) throws GameException {
		UnitInfo clan = (UnitInfo) this.cache.get(Integer
				.valueOf(nonplayerId));
		if (clan == null) {
			List ids = new ArrayList();
			ids.add(Integer.valueOf(nonplayerId));
			List list = ServerApi.getInstance().requestGuildBriefs(ids);
			if (list.size() == 0) {
				throw new GameException("找不到家族，ID " + nonplayerId);
			}
			clan = (UnitInfo) list.get(0);
			this.cache.put(Integer.valueOf(clan.getLevel()), clan);
		}
		return clan;
	}

	/**
	 * The result lists cached clans first and then fetched ones in server order, so it need not
	 * follow the input order. Example: 25 uncached ids make requests of 10, 10 and 5. An empty or
	 * null reply for a batch is skipped.
	 */
	public final List getClans(List nonplayerIds) throws GameException {
		List results = new ArrayList();
		List needLoad = new ArrayList();
		for (Iterator iter = nonplayerIds.iterator(); iter.hasNext();) {
			Integer nonplayerId = (Integer) iter.next();
			UnitInfo clan = (UnitInfo) this.cache.get(nonplayerId);
			if (clan != null) {
				results.add(clan);
				continue;
			}
			needLoad.add(nonplayerId);
		}

		if (needLoad.size() != 0) {
			for (int x = 0; x < needLoad.size();) {
				List list;
				if ((x + 10) <= needLoad.size()) {
					list = needLoad.subList(x, x + 10);
					list = ServerApi.getInstance().requestGuildBriefs(list);
					x += 10;
				} else {
					list = needLoad.subList(x, needLoad.size());
					list = ServerApi.getInstance().requestGuildBriefs(list);
					x = needLoad.size();
				}
				if ((list == null) || (list.isEmpty())) {
					continue;
				}
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					UnitInfo clan = (UnitInfo) iter.next();
					results.add(clan);
					this.cache.put(Integer.valueOf(clan.getLevel()), clan);
				}
			}
		}
		return results;
	}

	/**
	 * Updating the fields of the existing object keeps references held by earlier callers current.
	 * A null unit is ignored.
	 */
	public final void putClan(UnitInfo unit) {
		if (unit == null)
			return;
		UnitInfo found = (UnitInfo) this.cache.get(Integer.valueOf(unit
				.getLevel()));
		if (found != null) {
			found.setAttack(unit.getAttack());
			found.setDefense(unit.getDefense());
			found.setSpeed(unit.getSpeed());
			found.setName(unit.getName());
		} else {
			this.cache.put(Integer.valueOf(unit.getLevel()), unit);
		}
	}
}
