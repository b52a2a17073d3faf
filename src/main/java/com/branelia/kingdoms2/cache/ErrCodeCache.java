package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.TierLabel;

/**
 * Maps short error codes to message labels. The key is a Short, so lookups must pass a short.
 */
public final class ErrCodeCache extends CsvCache {

	private final static String unknownErrorMsg = GameContext.getContext()
			.getString(R.string.unkown_error);

	public final Object toKey(final Object obj) {
		TierLabel t = (TierLabel) obj;
		return t.getTier();
	}

	public final Object parseLine(final String line) {
		final TierLabel t = new TierLabel();
		final StringBuilder sb = new StringBuilder(line);
		t.setTier((Short.parseShort(CsvReader.readString(sb))));
		t.setLabel(CsvReader.readString(sb));

		return t;
	}

	public final String getFileName() {
		return "errcode.csv";
	}

	/**
	 * Unknown codes get the localized generic message. The empty default is returned only if get
	 * throws after the key check.
	 */
	public final String getErrorMessage(short errorCode) {
		String str = "";
		try {
			if (!this.dataMap.containsKey(errorCode))
				return unknownErrorMsg;
			TierLabel t = (TierLabel) get(errorCode);
			str = t.getLabel();
		} catch (final GameException ge) {
			/* just keep the def value */
		}
		return str;
	}
}
