/*
 * Parses one record from a delimited text line and then exposes it read-only. Records sort by
 * their order field, and isOutsideWindow tests the record's day range against the current game
 * day.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;

public final class TimedRecord implements Comparable {
	private int order;
	private int level;
	private int startDay;
	private int endDay;
	private String title;
	private String description;
	private String detail;
	private int cost;
	private int value;
	private String tag;

	/**
	 * All reads share one StringBuilder in a fixed sequence, so the line's columns must come in
	 * this order: order, level, start day, end day, three strings, cost, value and tag.
	 */
	public static TimedRecord parse(String string) {
      final StringBuilder sb = new StringBuilder(string);
      TimedRecord timedRecord = new TimedRecord();
      timedRecord.order = CsvReader.readInt(sb);
      timedRecord.level = CsvReader.readInt(sb);
      timedRecord.startDay = CsvReader.readInt(sb);
      timedRecord.endDay = CsvReader.readInt(sb);
      timedRecord.title = CsvReader.readString(sb);
      timedRecord.description = CsvReader.readString(sb);
      timedRecord.detail = CsvReader.readString(sb);
      timedRecord.cost = CsvReader.readInt(sb);
      timedRecord.value = CsvReader.readInt(sb);
      timedRecord.tag = CsvReader.readString(sb);
		return timedRecord;
	}

	public final int getOrder() {
		return order;
	}

	public final int getLevel() {
		return level;
	}

	public final int getStartDay() {
		return startDay;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * Sorts ascending by order, computed by subtraction; for example, orders 3 and 7 give -4.
	 */
	@Override
	public final int compareTo(Object object) {
		TimedRecord other = (TimedRecord) object;
		return order - other.order;
	}

	public final String getDescription() {
		return description;
	}

	public final String getDetail() {
		return detail;
	}

	public final int getCost() {
		return cost;
	}

	public final int getValue() {
		return value;
	}

	public final String getTag() {
		return tag;
	}

	/**
	 * A start or end day of 0 means no bound on that side. With current day 10, start 12 or end 9
	 * is outside the window, while start 0 with end 0 is never outside.
	 */
	public final boolean isOutsideWindow() {
      if (this.startDay != 0 && this.startDay > GameContext.getCurrentDay()) {
        return true;
      } else {
        return this.endDay != 0 && this.endDay < GameContext.getCurrentDay();
      }
    }
}
