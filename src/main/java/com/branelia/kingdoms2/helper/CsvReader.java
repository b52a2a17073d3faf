/*
 * Parsing consumes the row in place: each read removes one column and its comma from the front of
 * the `StringBuilder`, so successive calls walk the columns in order. The other methods turn game
 * objects, numbers and chat text into display strings.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.model.ArmyGroup;
import com.branelia.kingdoms2.model.UnitStats;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the columns of a config table row one by one, and builds the texts the screens show.
 * A row is comma separated; a column in double quotes may hold commas, and "" stands for one
 * quote inside it.
 */
public final class CsvReader {
	/**
	 * Two optionally negative integers separated by an ASCII comma, a full-width comma or a dot:
	 * "12,34", "12，-5" and "12.34" all match.
	 */
	private static final Pattern LINK = Pattern.compile("-?\\d+[,，.]-?\\d+");

	/**
	 * Takes the next column off the front of row; "" once the row is used up.
	 */
	public static String readString(StringBuilder row) {
		// A column that opens with a quote is read character by character up to the closing quote,
		// which is what lets it hold commas.
		if (row.length() > 0 && row.charAt(0) == '"') {
			StringBuilder value = new StringBuilder();
			int i = 1;
			while (i < row.length()) {
				char c = row.charAt(i++);
				if (c == '"') {
					// A doubled quote is an escaped quote, not the end. `"a,""b"""` yields a,"b",
					// and the index stops just past the closing quote.
					if (i < row.length() && row.charAt(i) == '"') {
						value.append('"');
						i++;
					} else {
						break;
					}
				} else {
					value.append(c);
				}
			}
			// skips the comma after the closing quote
			row.delete(0, Math.min(i + 1, row.length()));
			return value.toString();
		}
		// For an unquoted column, with the row "12,34" this returns "12" and leaves "34"; without
		// a comma the whole rest is the column and the row empties.
		int end = row.indexOf(",");
		if (end == -1) {
			end = row.length();
		}
		String value = row.substring(0, end);
		row.delete(0, Math.min(end + 1, row.length()));
		return value;
	}

	public static int readInt(StringBuilder row) {
		// A used-up row gives "", which throws NumberFormatException here, as it does in
		// `readShort` and `readByte`.
		return Integer.parseInt(readString(row).trim());
	}

	public static short readShort(StringBuilder row) {
		return Short.parseShort(readString(row).trim());
	}

	public static byte readByte(StringBuilder row) {
		return Byte.parseByte(readString(row).trim());
	}

	/**
	 * 0 for a blank or non-numeric text, so optional columns and typed input need no check.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A dashDateTimeFormat time; null for a blank column.
	 */
	public static Date parseTime(String text) {
		try {
			// A text that does not match the pattern also gives null.
			return text.trim().length() == 0 ? null : DateUtil.dashDateTimeFormat.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Fills the %1$s, %2$s ... of a string resource; a text given without values (a table's text,
	 * which may hold a %) is returned as it is.
	 */
	public static String format(String template, String... args) {
		// With no values the template is returned untouched, so a % in a table text never reaches
		// `String.format`.
		return args.length == 0 ? template : String.format(template, (Object[]) args);
	}

	/**
	 * e.g. 弓兵x100,骑兵x20 for a list of ArmyEntry.
	 */
	public static String format(List troops) {
		StringBuilder sb = new StringBuilder();
		for (Object o : troops) {
			ArmyEntry troop = (ArmyEntry) o;
			if (sb.length() > 0) {
				sb.append(",");
			}
			// Entries are joined by commas with no trailing comma; an empty list gives "".
			sb.append(troop.getUnit().getName()).append("x").append(troop.getCount());
		}
		return sb.toString();
	}

	/**
	 * e.g. 木材x100,粮食x20
	 */
	public static String formatItems(List items) {
		StringBuilder sb = new StringBuilder();
		for (Object o : items) {
			ItemView item = (ItemView) o;
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(item.getName()).append("x").append(item.getRequiredCount());
		}
		return sb.toString();
	}

	/**
	 * The digits of a VIP level as player_vip image tags.
	 */
	public static String formatNumber(int level) {
		// `splitDigits` supplies the digits last-first, the order `buildSkinTags` takes.
		return ImageUtil.buildSkinTags(NumberFormats.splitDigits(level), "player_vip");
	}

	/**
	 * A position packed with x in the upper and y in the lower 32 bits, as (x,y).
	 */
	public static String formatLocation(long position) {
		// The arithmetic shift takes x with its sign and the int cast keeps y's sign:
		// 0x0000000300000005 gives (3,5).
		return "(" + (int) (position >> 32) + "," + (int) position + ")";
	}

	/**
	 * Map coordinates typed in chat, such as 12,34 ; each distinct one once.
	 */
	public static List<String> findLinks(String text) {
		List<String> links = new ArrayList<String>();
		Matcher m = LINK.matcher(text);
		while (m.find()) {
			// Duplicates are dropped with the first occurrence's position kept, so "1,2 then 1,2
			// and 3,4" gives [1,2, 3,4].
			if (!links.contains(m.group())) {
				links.add(m.group());
			}
		}
		return links;
	}

	/**
	 * At most length characters; a cut text ends in "...".
	 */
	public static String truncate(String text, int length) {
		// Null passes through as null; a cut text has length + 3 characters.
		return text == null || text.length() <= length ? text : text.substring(0, length) + "...";
	}

	/**
	 * The item name in the colour of the hero's quality.
	 */
	public static String formatItemTitle(StatusInfo item, CityState hero) {
		// Without a hero or a quality the name is returned plain, with no font tag.
		if (hero == null || hero.getQuality() == null) {
			return item.getName();
		}
		return "<font color='" + hero.getQuality().getColor() + "'>" + item.getName() + "</font>";
	}

	/**
	 * What a skill adds, e.g. 攻击+10 生命+100; for a hero the skill is the hero's own.
	 */
	public static String getEffectDesc(Hero hero, UnitStats skill) {
		return describeStats(skill);
	}

	/**
	 * What a skill adds to one troop of a march, after the troop's name.
	 */
	public static String getEffectDesc(ArmyGroup troop, UnitStats skill) {
		return troop.getHeroTroopName().getName() + ": " + describeStats(skill);
	}

	private static String describeStats(UnitStats skill) {
		StringBuilder sb = new StringBuilder();
		appendStat(sb, "攻击", skill.getAttack());
		appendStat(sb, "生命", skill.getHealth());
		return sb.toString();
	}

	/**
	 * Zero values are skipped. Positive ones get a "+" and negative ones keep their "-", e.g.
	 * attack 10 and health -5 give 攻击+10 生命-5.
	 */
	private static void appendStat(StringBuilder sb, String name, int value) {
		if (value != 0) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			sb.append(name).append(value > 0 ? "+" : "").append(value);
		}
	}
}
