package com.branelia.kingdoms2.cache;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.model.UnitStats;

/**
 * Battle skills keyed by skill id, with the icons drawn for them.
 */
public final class VillageCache extends CsvCache {

	public final Object toKey(final Object obj) {
		return Integer.valueOf(((UnitStats) obj).getTypeId());
	}

	/**
	 * Columns are id, name, description and icon file.
	 */
	public final Object parseLine(final String line) {
		final UnitStats t = new UnitStats();
		final StringBuilder sb = new StringBuilder(line);
		t.setTypeId(CsvReader.readInt(sb));
		t.setName(CsvReader.readString(sb));
		t.setDescription(CsvReader.readString(sb));
		t.setIconName(CsvReader.readString(sb));
		return t;
	}

	public final String getFileName() {
		return "prop_skill.csv";
	}

	/**
	 * Null for an unknown skill.
	 */
	public final Drawable getIcon(int skillId, boolean scaled) {
		UnitStats skill = (UnitStats) dataMap.get(Integer.valueOf(skillId));
		return skill == null ? null : getIcon(skill.getIconName(), scaled);
	}

	public final Drawable getIcon(String iconName, boolean scaled) {
		return new BitmapDrawable(GameContext.getContext().getResources(),
				scaled ? ImageUtil.loadScaledBitmap(iconName) : ImageUtil.loadBitmap(iconName));
	}
}
