/*
 * Reads prop_skill_icon.csv into Named rows, code as skill id and text as icon file, and turns a
 * skill's file into a drawable on request.
 */
package com.branelia.kingdoms2.cache;

import android.graphics.drawable.Drawable;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.model.Named;

/**
 * Plain skill icons keyed by skill id; each row is the id and the icon file.
 */
public final class MapCache extends CsvCache {

	public final Object toKey(final Object obj) {
		return Integer.valueOf(((Named) obj).getCode());
	}

	public final Object parseLine(final String line) {
		final Named t = new Named();
		final StringBuilder sb = new StringBuilder(line);
		t.setCode(CsvReader.readInt(sb));
		t.setText(CsvReader.readString(sb));
		return t;
	}

	public final String getFileName() {
		return "prop_skill_icon.csv";
	}

	/**
	 * Null for an unknown skill.
	 */
	public final Drawable getIcon(int skillId) {
		Named t = (Named) dataMap.get(Integer.valueOf(skillId));
		// The table keeps only the file name; every call goes to ImageUtil.createBitmapDrawable
		// again.
		return t == null ? null : ImageUtil.createBitmapDrawable(t.getText());
	}
}
