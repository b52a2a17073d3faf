/*
 * Reads prop_skill.csv into UnitStats rows keyed by skill id, finds the next level of a skill by
 * name and level, and builds drawables from a skill's icon file.
 */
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
	 * Columns are id, name, icon (the lists load it from the description), battle icon, level,
	 * attack, health, success rate in percent, and the star and level a general needs.
	 */
	public final Object parseLine(final String line) {
		final UnitStats t = new UnitStats();
		final StringBuilder sb = new StringBuilder(line);
		t.setTypeId(CsvReader.readInt(sb));
		t.setName(CsvReader.readString(sb));
		t.setDescription(CsvReader.readString(sb));
		t.setIconName(CsvReader.readString(sb));
		// The setters do not follow the columns' meaning: rank holds the level, speed the success
		// rate, buildTime the star and defense the level a general needs.
		t.setRank(CsvReader.readInt(sb));
		t.setAttack(CsvReader.readInt(sb));
		t.setHealth(CsvReader.readInt(sb));
		t.setSpeed(CsvReader.readInt(sb));
		t.setBuildTime(CsvReader.readInt(sb));
		t.setDefense(CsvReader.readInt(sb));
		return t;
	}

	/**
	 * The next level's row of a skill (the row of its name one level up); null at the top level.
	 */
	public final UnitStats get(UnitStats skill) {
		// A scan over every row on each call; if two rows share a name and the next level,
		// whichever the map yields first is returned.
		for (Object row : dataMap.values()) {
			UnitStats next = (UnitStats) row;
			if (next.getName().equals(skill.getName()) && next.getRank() == skill.getRank() + 1)
				return next;
		}
		return null;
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
		// Scaled picks ImageUtil.loadScaledBitmap over loadBitmap; each call wraps a new drawable
		// with the app's resources.
		return new BitmapDrawable(GameContext.getContext().getResources(),
				scaled ? ImageUtil.loadScaledBitmap(iconName) : ImageUtil.loadBitmap(iconName));
	}
}
