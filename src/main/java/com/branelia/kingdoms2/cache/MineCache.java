/*
 * Reads prop_buff_icon.csv into Named rows, code as buff id and text as icon file, and builds a
 * drawable from a buff's file when asked.
 */
package com.branelia.kingdoms2.cache;

import android.graphics.drawable.Drawable;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.model.Named;

/**
 * Battle buff icons keyed by buff id; each row is the id and the icon file.
 */
public final class MineCache extends CsvCache {

	public final Object toKey(final Object obj) {
		return Integer.valueOf(((Named) obj).getCode());
	}

	public final Object parseLine(final String line) {
		final Named t = new Named();
		final StringBuilder sb = new StringBuilder(line);
		// The same builder is passed to both reads, so the id must come before the file name in
		// each line.
		t.setCode(CsvReader.readInt(sb));
		t.setText(CsvReader.readString(sb));
		return t;
	}

	public final String getFileName() {
		return "prop_buff_icon.csv";
	}

	/**
	 * Null for an unknown buff.
	 */
	public final Drawable getDrawable(int buffId) {
		Named t = (Named) dataMap.get(Integer.valueOf(buffId));
		return t == null ? null : ImageUtil.createBitmapDrawable(t.getText());
	}
}
