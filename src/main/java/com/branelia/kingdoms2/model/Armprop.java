/*
 * Turns three kinds of proto message list into one common triple of arm type, value and maximum,
 * each converter reading different getters for the same three slots. It also finds a unit's arm
 * type in such a list and looks up the troop name row for an arm type. The lists are raw, so each
 * element is cast to the expected message type, and an element of another type throws
 * ClassCastException.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.Army;
import com.branelia.kingdoms2.proto.ScoreResponse;
import com.branelia.kingdoms2.proto.StatsResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A general's proficiency with one arm type: the current value and the maximum it can reach. The
 * id is the arm type; the troop name row of that id names it.
 */
public final class Armprop {
	/**
	 * Arm type: compared with a unit's quality in contains and used as the key into the troop name
	 * table.
	 */
	private int id;
	private int value;
	private int maxValue;

	/**
	 * Wood carries the arm type, stone the value and iron the maximum. Null input gives an empty
	 * list.
	 */
	public static List convertList(List source) {
		List list = new ArrayList();
		if (source != null) {
			for (Iterator it = source.iterator(); it.hasNext();) {
				ScoreResponse msg = (ScoreResponse) it.next();
				Armprop prop = new Armprop();
				prop.id = msg.getWood().intValue();
				prop.value = msg.getStone().intValue();
				prop.maxValue = msg.getIron().intValue();
				list.add(prop);
			}
		}
		return list;
	}

	/**
	 * For the arm list of a battle general: min carries the arm type, step the value and max the
	 * maximum. Null input gives an empty list.
	 */
	public static List fromArmies(List source) {
		List list = new ArrayList();
		if (source != null) {
			for (Iterator it = source.iterator(); it.hasNext();) {
				Army msg = (Army) it.next();
				Armprop prop = new Armprop();
				prop.id = msg.getMin().intValue();
				prop.value = msg.getStep().intValue();
				prop.maxValue = msg.getMax().intValue();
				list.add(prop);
			}
		}
		return list;
	}

	/**
	 * For what a general gained in a battle: level carries the arm type, exp the value gained and
	 * rank the maximum gained. Null input gives an empty list.
	 */
	public static List fromStats(List source) {
		List list = new ArrayList();
		if (source != null) {
			for (Iterator it = source.iterator(); it.hasNext();) {
				StatsResponse msg = (StatsResponse) it.next();
				Armprop prop = new Armprop();
				prop.id = msg.getLevel().intValue();
				prop.value = msg.getExp().intValue();
				prop.maxValue = msg.getRank().intValue();
				list.add(prop);
			}
		}
		return list;
	}

	/**
	 * True when one of the props is for the unit's arm type, which the unit keeps as its quality.
	 */
	public static boolean contains(List props, ItemData unit) {
		if (props != null) {
			for (Iterator it = props.iterator(); it.hasNext();) {
				// The search stops at the first prop with a matching id, so duplicates make no
				// difference. unit is only read inside the loop, so with null or empty props even
				// a null unit gives false without error.
				if (((Armprop) it.next()).getId() == unit.getQuality()) {
					return true;
				}
			}
		}
		return false;
	}

	public final int getId() {
		return id;
	}

	public final int getValue() {
		return value;
	}

	public final int getMaxValue() {
		return maxValue;
	}

	/**
	 * Null when the troop name table has no row for the arm type.
	 */
	public final HeroTroopName getTroopName() {
		// Any GameException from the table is caught here, so callers get null instead of an
		// exception and must check for it before reading the row.
		try {
			return (HeroTroopName) CacheManager.heroTroopNameTable.get(Integer.valueOf(id));
		} catch (GameException e) {
			return null;
		}
	}
}
