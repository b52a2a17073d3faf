/*
 * Formats and computes times. Except for `currentTimestamp`, "now" comes from
 * `GameContext.currentTimeMillis`, i.e. server time, while day boundaries come from `Calendar` in
 * the device's time zone. The duration formatters are built on each other:
 * `formatDurationWithSeconds` and `formatSpanBetween` go through `formatDuration`.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.core.GameContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间的格式与计算；"现在"是服务器时间
 */
public final class DateUtil {
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat plainFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final SimpleDateFormat plainFormatC = new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dashMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Device time in seconds.
	 */
	public static int currentTimestamp() {
		// Unlike `GameContext.currentTimeSeconds`, this ignores the server clock offset.
		return (int) (System.currentTimeMillis() / 1000L);
	}

	/**
	 * Full years from a slashDateFormat date to now; 0 when the text is not a date.
	 */
	public static int ageInYears(String date) {
		try {
			Calendar birth = Calendar.getInstance();
			birth.setTime(slashDateFormat.parse(date));
			Calendar now = Calendar.getInstance();
			now.setTimeInMillis(GameContext.currentTimeMillis());
			// First the raw year difference; the birthday is then moved forward by it to see
			// whether it has come yet this year.
			int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
			birth.add(Calendar.YEAR, age);
			// Born in June and checked in March 24 years later: 24, but the moved birthday still
			// lies ahead, so the age is 23.
			if (now.before(birth)) {
				age--;
			}
			return age;
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Midnight in the device's time zone, not the UTC+8 day of `GameContext.getCurrentDay`.
	 */
	public static Date startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static boolean isSameDayAsNow(long millis) {
		// Compares the two local midnights, so any two times on the same local calendar day count
		// as equal.
		return startOfDay(new Date(millis)).getTime() == startOfDay(new Date(GameContext.currentTimeMillis())).getTime();
	}

	public static int secondsSinceMidnight() {
		long now = GameContext.currentTimeMillis();
		// Server now minus local midnight of that same instant, in whole seconds.
		return (int) ((now - startOfDay(new Date(now)).getTime()) / 1000L);
	}

	/**
	 * e.g. 2天3小时, 5小时
	 */
	public static String formatDaysHours(int hours) {
		// For example, 50 gives 2天2小时 and 24 gives 1天0小时.
		return hours >= 24 ? hours / 24 + "天" + hours % 24 + "小时" : hours + "小时";
	}

	/**
	 * Only the largest unit: 2天, 3小时, 5分钟, 40秒.
	 */
	public static String formatLargestUnit(int seconds) {
		if (seconds >= 86400) {
			// Truncates, so 90000 seconds (25 hours) gives 1天.
			return seconds / 86400 + "天";
		} else if (seconds >= 3600) {
			return seconds / 3600 + "小时";
		} else if (seconds >= 60) {
			return seconds / 60 + "分钟";
		}
		return seconds + "秒";
	}

	/**
	 * e.g. 1天2小时3分, 2小时3分, 3分
	 */
	public static String formatDuration(int seconds) {
		StringBuilder sb = new StringBuilder();
		if (seconds >= 86400) {
			sb.append(seconds / 86400).append("天");
		}
		if (seconds >= 3600) {
			// The hours part takes what is left after whole days. 90061 gives 1天1小时1分, 3700 gives
			// 1小时1分, and 59 gives 0分.
			sb.append(seconds % 86400 / 3600).append("小时");
		}
		return sb.append(seconds % 3600 / 60).append("分").toString();
	}

	/**
	 * formatDuration with the seconds: 2小时3分4秒.
	 */
	public static String formatDurationWithSeconds(int seconds) {
		// For example, 3725 gives 1小时2分5秒.
		return formatDuration(seconds) + seconds % 60 + "秒";
	}

	/**
	 * A clock-like countdown: 01:02:03; a negative time shows as 00:00:00.
	 */
	public static String formatDurationCompact(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// Hours are not wrapped at 24, so 90000 seconds gives 25:00:00.
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	public static String formatSpanBetween(Date from, Date to) {
		return formatDuration((int) ((to.getTime() - from.getTime()) / 1000L));
	}
}
