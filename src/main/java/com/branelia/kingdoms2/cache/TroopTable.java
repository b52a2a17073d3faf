/*
 * Caches prop_troop.csv rows as ItemData keyed by id and classifies troops by use type: 1 is
 * basic, and 2 or 3 is special. It also lists consumable troops and compares a troop's minimum
 * level with a value from dictCache. A GameException gives false or, in the troop list, a skipped
 * id.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ItemData;

import java.util.ArrayList;
import java.util.List;

public final class TroopTable extends CsvCache {
	
	public static boolean isSpecialTroop(int troopId) {
		if (0 == troopId)
			return false;
		try {
			// The method is static, so it reads the shared CacheManager.troopTable instead of this
			// instance.
			ItemData data = (ItemData)CacheManager.troopTable.get(Integer.valueOf(troopId));
			if (2 == data.getUseType() || 3 == data.getUseType())
				return true;
		} catch (GameException e) {
			e.printStackTrace();
		}
		return false;
	}

	public Object toKey(Object obj) {
		return ((ItemData)obj).getId();
	}

	public Object parseLine(String line) {
		return ItemData.parse(line);
	}

	public String getFileName() {
		return "prop_troop.csv";
	}
	
	public boolean loadSegment(int troopId) {
		try {
			ItemData data = (ItemData)get(Integer.valueOf(troopId));
			// Returns true only when the troop's minimum level is above the value dictCache gives
			// for arguments 1409 and 6.
			int level = CacheManager.dictCache.getInt(1409, 6);
			if (data.getMinLevel() > level)
				return true;
		} catch (GameException e) {
			e.printStackTrace();
		}
		return false;
	}

	public List getAvailableTroops() {
		Object[] array = this.getKeys();
		List list = new ArrayList();
		ItemData data;
		for (int i = 0; i < array.length; i++) {
			try {
				data = (ItemData)get((Integer) array[i]);
				if (data.isConsumable())
					list.add(data);
			} catch (GameException e) {

			}
		}
		return list;
	}

	public boolean isBasicTroop(int troopId) {
		if (0 == troopId)
			return false;
		ItemData data;
		try {
			data = (ItemData)get(Integer.valueOf(troopId));
			if (null != data && 1 == data.getUseType())
				return true;
		} catch (GameException e) {
			e.printStackTrace();
		}
		return false;
	}
}
