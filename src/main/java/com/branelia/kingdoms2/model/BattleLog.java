/*
 * Turns two kinds of server message into battle log lines. fromInfo copies a BattleLogInfo field
 * by field and converts its text tile-id arguments through toTileIds. parseList builds lines from
 * the battle reports carried by clan invites, with an empty title and a time rebuilt from an age.
 * Neither path fills the attacker or defender records; callers attach them through the setters
 * once they are loaded. There is no public constructor, so these two factories are the only way to
 * make an instance.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.BattleLogInfo;
import com.branelia.kingdoms2.proto.BattleReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One battle log line from the server: its id, type, time in seconds, and title and description
 * templates with the tile ids they name. An attack log's id is the battle report it replays. A
 * great battle log (type 4) also names both sides, whose records are attached once loaded, their
 * factions and troops, the result (1 when the attacker won) and the tile fought over.
 */
public final class BattleLog {
	private long id;
	private int type;
	private long time;
	private String title;
	private long[] titleArgs;
	private String desc;
	private long[] descArgs;
	private int attackerId;
	private int defenderId;
	/**
	 * Null until setAttacker is called; neither factory fills it, and the same holds for defender.
	 */
	private ArmyRecord attacker;
	private ArmyRecord defender;
	private String attackerFaction;
	private String defenderFaction;
	private int attackerTroops;
	private int defenderTroops;
	private int result;
	private long tileId;

	public final long getId() {
		return id;
	}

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
		log.id = info.getId().longValue();
		log.type = info.getType().intValue();
		log.time = info.getTime().longValue();
		log.title = info.getTitle();
		// A non-numeric argument makes Long.parseLong throw NumberFormatException, which escapes
		// fromInfo unchecked.
		log.titleArgs = toTileIds(info.getTitleArgs());
		log.desc = info.getDesc();
		log.descArgs = toTileIds(info.getDescArgs());
		log.attackerId = info.getAttackerId().intValue();
		log.defenderId = info.getDefenderId().intValue();
		log.attackerFaction = info.getAttackerFaction();
		log.defenderFaction = info.getDefenderFaction();
		log.attackerTroops = info.getAttackerTroops().intValue();
		log.defenderTroops = info.getDefenderTroops().intValue();
		log.result = info.getResult().intValue();
		log.tileId = info.getTileId().longValue();
		return log;
	}

	/**
	 * Troop log lines, one for each notice: the timestamp is the id the next page starts after,
	 * kind the type and level the seconds since it happened; the notice's text, with the tile ids
	 * it names, is the description.
	 */
	public static List parseList(List<ClanInvite> invites) {
		List logs = new ArrayList();
		for (Iterator<ClanInvite> it = invites.iterator(); it.hasNext();) {
			BattleReport report = it.next().getOwner();
			BattleLog log = new BattleLog();
			log.id = report.getTimestamp().longValue();
			log.type = report.getKind().intValue();
			// Level holds the age in seconds, so the absolute time is now minus that age; for
			// example, now 10000 and level 600 give 9400.
			log.time = GameContext.currentTimeSeconds() - report.getLevel().intValue();
			// The title is empty and its argument array is zero-length rather than null, so
			// getTitleArgs never returns null from either factory.
			log.title = "";
			log.titleArgs = new long[0];
			log.desc = report.getTitle();
			// The array is sized from the report's id count and filled index by index, so descArgs
			// keeps the report's order.
			log.descArgs = new long[report.getIdCount()];
			for (int i = 0; i < log.descArgs.length; i++) {
				log.descArgs[i] = report.getIdAt(i).longValue();
			}
			logs.add(log);
		}
		return logs;
	}

	public final int getAttackerId() {
		return attackerId;
	}

	public final int getDefenderId() {
		return defenderId;
	}

	public final ArmyRecord getAttacker() {
		return attacker;
	}

	public final void setAttacker(ArmyRecord attacker) {
		this.attacker = attacker;
	}

	public final ArmyRecord getDefender() {
		return defender;
	}

	public final void setDefender(ArmyRecord defender) {
		this.defender = defender;
	}

	/**
	 * Null when the attacker has no faction.
	 */
	public final String getAttackerFaction() {
		return attackerFaction;
	}

	public final String getDefenderFaction() {
		return defenderFaction;
	}

	public final int getAttackerTroops() {
		return attackerTroops;
	}

	public final int getDefenderTroops() {
		return defenderTroops;
	}

	public final int getResult() {
		return result;
	}

	public final long getTileId() {
		return tileId;
	}

	/**
	 * The template arguments are tile ids sent as text.
	 */
	private static long[] toTileIds(List<String> args) {
		// The result has one slot per argument, in the same order; an empty list gives an empty
		// array.
		long[] ids = new long[args.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = Long.parseLong(args.get(i));
		}
		return ids;
	}
}
