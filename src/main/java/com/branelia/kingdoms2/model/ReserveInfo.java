/*
 * Converts a raw list of StatsMessage entries into reserve entries, one per message and in the
 * same order. Each call builds a new list, and an element of another type throws
 * ClassCastException.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.StatsMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A player waiting on the guild's reserve list: cost carries the user id and time the time in
 * seconds he was put there.
 */
public final class ReserveInfo {
	private int userId;
	private int time;

	/**
	 * Null input gives an empty list.
	 */
	public static List parseList(List source) {
		List list = new ArrayList();
		if (source != null) {
			for (Iterator it = source.iterator(); it.hasNext();) {
				StatsMessage msg = (StatsMessage) it.next();
				ReserveInfo info = new ReserveInfo();
				info.userId = msg.getCost().intValue();
				info.time = msg.getTime().intValue();
				list.add(info);
			}
		}
		return list;
	}
}
