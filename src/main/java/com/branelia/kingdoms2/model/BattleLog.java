package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.BattleLogInfo;

import java.util.List;

/**
 * One battle log line from the server: its type, time in seconds, and title and description
 * templates with the tile ids they name.
 */
public final class BattleLog {
	private int type;
	private long time;
	private String title;
	private long[] titleArgs;
	private String desc;
	private long[] descArgs;

	public final int getType() {
		return type;
	}

	public final long getTime() {
		return time;
	}

	public final String getTitle() {
		return title;
	}

	public final long[] getTitleArgs() {
		return titleArgs;
	}

	public final String getDesc() {
		return desc;
	}

	public final long[] getDescArgs() {
		return descArgs;
	}

	public static BattleLog fromInfo(BattleLogInfo info) {
		BattleLog log = new BattleLog();
		log.type = info.getType().intValue();
		log.time = info.getTime().longValue();
		log.title = info.getTitle();
		log.titleArgs = toTileIds(info.getTitleArgs());
		log.desc = info.getDesc();
		log.descArgs = toTileIds(info.getDescArgs());
		return log;
	}

	/**
	 * The template arguments are tile ids sent as text.
	 */
	private static long[] toTileIds(List<String> args) {
		long[] ids = new long[args.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = Long.parseLong(args.get(i));
		}
		return ids;
	}
}
