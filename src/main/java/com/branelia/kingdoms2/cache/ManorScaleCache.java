/*
 * Keeps item templates keyed by code and resolves a template for a level, swapping in a holy fief
 * entry when the city is listed in CacheManager.holyFiefTable.
 */
package com.branelia.kingdoms2.cache;

import android.util.Log;

import com.branelia.kingdoms2.model.AllyLimitConfig;
import com.branelia.kingdoms2.model.ItemTemplate;

public final class ManorScaleCache extends CsvCache {

	public final Object toKey(final Object obj) {
		ItemTemplate t = (ItemTemplate) obj;
		return t.getCode();
	}

	public final Object parseLine(final String line) {
		return ItemTemplate.fromString(line);
	}

	public final String getFileName() {
		return "manor_scale.csv";
	}

	public final ItemTemplate findScale(int level, long cityId) {
		int cityCode = 0;
		for (Object o : this.dataMap.values()) {
			ItemTemplate t = (ItemTemplate) o;
			// The range is inclusive with getCost as its upper end, e.g. a row with level 10 and
			// cost 19 matches 10 through 19. With no match cityCode stays 0, and the first match
			// in HashMap order wins.
			if (level >= t.getLevel() && level <= t.getCost()) {
				cityCode = t.getCode();
				break;
			}
		}
		return getScale(cityCode, cityId);
	}
	
	public final ItemTemplate getScale(int cityCode, long cityId) {
		ItemTemplate t = null;
		try {
			t = (ItemTemplate) get(Integer.valueOf(cityCode));
			// For a holy fief the result is the table's own AllyLimitConfig, which setCode changes
			// in place to carry this template's code.
			if (CacheManager.holyFiefTable.containsFief(Long.valueOf(cityId)) == false)
				return t;
			AllyLimitConfig cfg = (AllyLimitConfig)CacheManager.holyFiefTable.get(Long.valueOf(cityId));
			cfg.setCode(t.getCode());
			t = cfg;
		} catch (final Exception exp) {
			Log.e("FiefScaleCache", "err", exp);
			t = null;
		}
		return t;
	}


}
