/*
 * Turns numbers into display text (10,000s as 万) and into digit lists for the image tags.
 */
package com.branelia.kingdoms2.helper;

import java.util.ArrayList;

public final class NumberFormats {

	/**
	 * Counts from ten thousand up in 万: 125000 shows as 12万.
	 */
	public static String formatTenThousands(int value) {
		// Truncates, so 19999 shows as 1万 and 9999 stays 9999.
		return value >= 10000 ? value / 10000 + "万" : String.valueOf(value);
	}

	/**
	 * Digits from the last to the first, as ImageUtil.buildSkinTags takes them: 120 gives
	 * [0, 2, 1].
	 */
	public static ArrayList splitDigits(int value) {
		ArrayList digits = new ArrayList();
		// The do-while makes 0 give [0] rather than an empty list.
		do {
			digits.add(Integer.valueOf(value % 10));
			value /= 10;
		} while (value > 0);
		return digits;
	}
}
