/*
 * Builds garrisons from MapUpdate messages. fromData passes the timestamp, cost and food to the
 * ArmyGroup2 base constructor, then copies count, gold, location and rank, and converts the
 * message's armies and buildings into lists. fromDataList maps a whole list of messages, and
 * joinNames joins the troop names of the entries.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.MapUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Orders garrisons by template type, then quality id, then count, each descending; every level
 * subtracts ints, so very large or negative values could overflow the sign.
 */
public final class Garrison extends ArmyGroup2 implements Comparable {
	private List entries;
	private int rank;
	private int count;
	private int currentCount;
	private int gold;
	private long locationId;
	private int entryId;
	private int maxRounds;
	private int groupId;
	private List drops;
	private HeroType condition;

	public static Garrison fromData(MapUpdate source) throws GameException {
		// A null message gives null, and fromDataList adds that null to its result as it is.
		if (source == null) {
			return null;
		}

		Garrison garrison = new Garrison(source.getTimestamp().longValue(),
				source.getCost().intValue(),
				source.getFood().intValue());
		// setRank below replaces this value with the message's rank, so only the rank survives.
		garrison.rank = source.getLevel();
		garrison.setCount(source.getCount().intValue());
		garrison.setGold(source.getGold().intValue());
		// The uint64 field carries the fief the general stands in, 0 for the main city.
		garrison.setLocationId(source.getExpireTime().longValue());
		// Current count starts at the count set just above.
		garrison.setCurrentCount(garrison.getCount());
		garrison.setRank(source.getRank().intValue());
		garrison.setEntries(ArmyGroup.convertList(source.getArmies()));
		garrison.setSkills(Building2.convertList(source.getBuildings()));

		return garrison;
	}

	private Garrison(long timestamp, int cost, int food) throws GameException {
		super(timestamp, cost, food);
	}
	
	public Garrison() {
	}

	/**
	 * Returns an empty list for null or empty input. Otherwise it keeps one element per message,
	 * in input order.
	 */
	public static List fromDataList(List source) throws GameException {
		List target = new ArrayList();

		if (source != null && !source.isEmpty()) {
			for (Iterator iter = source.iterator(); iter.hasNext();) {
				MapUpdate data = (MapUpdate) iter.next();
				target.add(Garrison.fromData(data));
			}
		}

		return target;
	}

	/**
	 * Never null. When unset, a fresh empty list is returned and not stored.
	 */
	public final List getEntries() {
		return (entries == null) ? new ArrayList() : entries;
	}

	/**
	 * Builds a new list holding the same ArmyGroup objects. Reordering the copy leaves entries
	 * untouched, but the groups themselves are shared, and a non-ArmyGroup element throws
	 * ClassCastException.
	 */
	public final List copyEntries() {
		List list = new ArrayList();
		for (Iterator i = getEntries().iterator(); i.hasNext();) {
			list.add((ArmyGroup) i.next());
		}
		return list;
	}

	public final void setEntries(List entries) {
		this.entries = entries;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public final void setGold(int gold) {
		this.gold = gold;
	}

	public final long getLocationId() {
		return locationId;
	}

	public final void setLocationId(long locationId) {
		this.locationId = locationId;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setEntryId(int entryId) {
		this.entryId = entryId;
	}

	public final void setMaxRounds(int maxRounds) {
		this.maxRounds = maxRounds;
	}

	public final void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public final void setDrops(List drops) {
		this.drops = drops;
	}

	public final void setCondition(HeroType condition) {
		this.condition = condition;
	}

	/**
	 * Appends each available troop name followed by 、, then deletes the last 、. For names A and B
	 * it builds A、B、 and returns A、B. It reads the field directly, so a null list or no names
	 * gives an empty string.
	 */
	public final String joinNames() {
		StringBuilder sb = new StringBuilder();
		if (entries != null) {
			for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
				ArmyGroup armyGroup = (ArmyGroup) iterator.next();
				HeroTroopName heroTroopName = armyGroup.getHeroTroopName();
				if (heroTroopName != null) {
					sb.append(heroTroopName.getName()).append("、");
				}
			}
		}

		int last = sb.lastIndexOf("、");
		if (last >= 0) {
			sb.deleteCharAt(last);
		}
		String s = sb.toString();
		return s;
	}

	/**
	 * With equal types and qualities, if this count is 5 and the other is 8, the result is 8 - 5 =
	 * 3. That sorts this after the other, so larger counts come first.
	 */
	@Override
	public final int compareTo(Object another) {
		Garrison target = (Garrison) another;
		if (battleInfo.getType() == target.getBattleInfo().getType()) {
			if (quality.getId() == target.getQuality().getId()) {
				return target.getCount() - getCount();
			}
			return target.getQuality().getId() - quality.getId();
		}
		return target.getBattleInfo().getType() - battleInfo.getType();
	}
}
