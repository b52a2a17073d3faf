/*
 * Models one player's building as a static level definition, looked up from the property table by
 * id, plus a list of UnitStats status records that carry timers and production data. A status is
 * found by comparing its getLevel() with a BuildingStatus number; the lookups return the first
 * match, while calcAccumulated adds up every match. getUpgradeType picks the first status in the
 * 20–29 range, and the timer for that upgrade is the status numbered 200 higher. Times are epoch
 * seconds taken from GameContext, and equality and hashing use only the building id.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.BuildingStatus;
import com.branelia.kingdoms2.proto.UnitStats;
import com.branelia.kingdoms2.proto.PlayerSettings;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Building implements Serializable {

	private BuildingLevel definition;

	/**
	 * Raw list of UnitStats; it stays null until setStates is called, so every reader swaps in an
	 * empty list for null.
	 */
	private List states;

	private int buildingId;

	/**
	 * Resolves the level definition from the property table by id; a GameException from that
	 * lookup propagates to the caller.
	 */
	public Building(int buildingId) throws GameException {
		this.buildingId = buildingId;
		this.definition = (BuildingLevel) CacheManager.buildingPropTable
				.get(buildingId);
	}

	/**
	 * Returns null when data is null or its count is zero or less; otherwise the count is used as
	 * the building id and the items list is stored as the states.
	 */
	public static Building fromData(PlayerSettings data) throws GameException {
		Building b = null;
		if (data != null && data.getCount().intValue() > 0) {
			b = new Building(data.getCount().intValue());
			b.setStates(data.getItems());
		}
		return b;
	}

	public static String getTitle(int buildingId) {
		return RewardBundle.attrName(buildingId);
	}

	/**
	 * Every result of fromData is added, including null for entries with a non-positive count, so
	 * the output has the same size and order as the input; null or empty input gives an empty
	 * list.
	 */
	public static List fromDataList(List data) throws GameException {
		List list = new ArrayList();
		Building building;
		if (data != null && !data.isEmpty())
			for (Iterator i = data.iterator(); i.hasNext();) {
				building = Building.fromData((PlayerSettings) i.next());
				list.add(building);
			}
		return list;
	}

	public int getId() {
		return buildingId;
	}

	public int getAccumulated(int lastClaimedTime) {
		return calcAccumulated(BuildingStatus.forNumber(this.getUpgradeType()),
				lastClaimedTime);
	}

	/**
	 * For each status matching upgradeState, the total is its rank plus elapsed seconds times an
	 * hourly rate (extra) turned into a per-second rate, measured from the status's bonus time;
	 * e.g. extra 3600, bonus 1000, now 1600, lastClaimedTime 0 gives gap 600 and adds 600 + rank.
	 */
	public int calcAccumulated(BuildingStatus upgradeState, int lastClaimedTime) {
		List l = states == null ? new ArrayList() : states;
		int val = 0;
		for (Iterator i = l.iterator(); i.hasNext();) {
			UnitStats bs = (UnitStats) i.next();
			if (bs.getLevel().intValue() == upgradeState.getNumber()) {
				int accu = bs.getRank();
				float perSecond = bs.getExtra().intValue() / 3600f;

				int fromTime = bs.getBonus();
				// longest span in seconds that still counts towards the result
				int maxTime = CacheManager.dictCache.getInt(1416, 2);
				int gap = 0;
				if (lastClaimedTime != 0) {
					int intervalFromLastClaimed = (int) (GameContext.currentTimeMillis() / 1000L)
							- lastClaimedTime;
					// Claimed after the start: the counted span runs from start to claim plus the
					// time since the claim, which is capped at maxTime; e.g. start 1000, claim
					// 1200, now 1500, maxTime 7200 gives 200 + 300 = 500.
					if (lastClaimedTime > fromTime) {
						int gapFromLastClaimed = lastClaimedTime - fromTime;
						if (intervalFromLastClaimed > maxTime) {
							gap = gapFromLastClaimed + maxTime;
						} else {
							gap = gapFromLastClaimed + intervalFromLastClaimed;
						}
					} else {
						// Claimed before the start: if more than maxTime has passed since the
						// claim, the span is maxTime minus the time from claim to start; otherwise
						// it is now minus start.
						int gapFromLastClaimed = fromTime - lastClaimedTime;
						if (intervalFromLastClaimed > maxTime) {
							gap = maxTime - gapFromLastClaimed;
						} else {
							gap = (int) (GameContext.currentTimeMillis() / 1000L)
									- fromTime;
						}
					}
				} else {
					gap = (int) (GameContext.currentTimeMillis() / 1000L) - fromTime;
				}
				// A start time in the future gives a negative gap, which is clamped so it adds
				// nothing beyond the rank.
				if (gap < 0) {
					gap = 0;
				}
				val += (int) (gap * perSecond) + accu;
			}
		}
		int cap = getCapacity();
		// A capacity of 0, from a missing row or a zero duration, means no cap; otherwise the sum
		// is limited to the capacity.
		return cap > 0 ? Math.min(val, cap) : val;
	}

	public UnitStats findStatus(BuildingStatus targetStatus) {
		if (targetStatus != null) {
			List l = states == null ? new ArrayList() : states;
			for (Iterator i = l.iterator(); i.hasNext();) {
				UnitStats bs = (UnitStats) i.next();
				if (bs.getLevel().intValue() == targetStatus.getNumber())
					return bs;
			}
		}
		return null;
	}

	public void setStates(List states) {
		this.states = states;
	}

	public int getStatusValue(BuildingStatus state) {
		List l = states == null ? new ArrayList() : states;
		for (Iterator i = l.iterator(); i.hasNext();) {
			UnitStats bs = (UnitStats) i.next();
			if (bs.getLevel().intValue() == state.getNumber())
				return bs.getExtra().intValue();
		}
		return 0;
	}

	/**
	 * With no states set, this returns a new empty list on every call, so anything added to it is
	 * not kept; otherwise it returns the stored list itself.
	 */
	public List getStates() {
		return states == null ? new ArrayList() : states;
	}

	public BuildingLevel getDefinition() {
		return definition;
	}

	/**
	 * Reads the duration column of this building's row in the store table; a GameException from
	 * the lookup is swallowed and gives 0, which calcAccumulated treats as uncapped.
	 */
	public int getCapacity() {
		int cap = 0;
		try {
			cap = ((DurationCost) CacheManager.buildingStoreTable
					.get(this.buildingId)).getDuration();
		} catch (GameException e) {
		}
		return cap;
	}

	// first status whose type lies between 20 and 29
	public int getUpgradeType() {
		List l = states == null ? new ArrayList() : states;
		for (Iterator i = l.iterator(); i.hasNext();) {
			UnitStats bs = (UnitStats) i.next();
			switch (bs.getLevel()) {
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				return bs.getLevel();
			default:
				continue;
			}
		}
		// 0 means no upgrade status is present; isUpgrading and the timer lookups test for a value
		// above 0.
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Building other = (Building) obj;
		if (buildingId != other.buildingId)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		return buildingId;
	}

	public boolean isUpgrading() {
		return getUpgradeType() > 0;
	}

	/**
	 * The draft cooldown status keeps its end time in bonus, so the result goes negative once that
	 * time has passed; 0 when there is no such status.
	 */
	public int getDraftRemaining() {
		UnitStats st = findStatus(BuildingStatus.BUILDING_STATUS_DRAFT_CD);
		return st == null ? 0 : st.getBonus().intValue()
				- (int) (GameContext.currentTimeMillis() / 1000L);
	}

	/**
	 * Ends the draft cooldown, as an accepted reset does, by dropping its status.
	 */
	public void reset() {
		UnitStats st = findStatus(BuildingStatus.BUILDING_STATUS_DRAFT_CD);
		if (st != null) {
			// findStatus returns non-null only when states is set, so states is not null here, and
			// the removal changes the list that was given to setStates.
			states.remove(st);
		}
	}

	public int getResetRemaining() {
		UnitStats st = findStatus(BuildingStatus.BUILDING_STATUS_RESET_CD);
		return st == null ? 0 : st.getBonus().intValue()
				- (int) (GameContext.currentTimeMillis() / 1000L);
	}

	// the timer status of an upgrade has the upgrade type plus 200
	public int getUpgradeRemaining() {
		// Returns -1 when there is no upgrade or no timer status; e.g. upgrade type 21 reads
		// status 221 and returns its bonus end time minus the current second.
		UnitStats status = getUpgradeType() > 0 ? findStatus(BuildingStatus
				.forNumber(getUpgradeType() + 200)) : null;
		return status == null ? -1 : status.getBonus().intValue()
				- GameContext.currentTimeSeconds();
	}

	public UnitStats getNextStatus() {
		return getUpgradeType() > 0 ? findStatus(BuildingStatus
				.forNumber(getUpgradeType() + 200)) : null;
	}

	/**
	 * Looks up the status numbered as the upgrade type itself, not the +200 timer status.
	 */
	public UnitStats getCurrentStatus() {
		return getUpgradeType() > 0 ? findStatus(BuildingStatus
				.forNumber(getUpgradeType())) : null;
	}
}
