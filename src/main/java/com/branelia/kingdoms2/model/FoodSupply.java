/*
 * Keeps a list of ArmyEntry unit counts and estimates how long stored food lasts against their
 * upkeep. estimateMinutes combines the list with the session food total and the city's
 * food-production building, and warnIfLow and describeDuration phrase its result as Chinese HTML
 * text. mergeEntries and addEntries fold counts into the list in place and need it non-null;
 * removeEmpty prunes entries at zero or below.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.proto.BuildingStatus;
import com.branelia.kingdoms2.proto.UnitStats;
import com.branelia.kingdoms2.ui.NotifyBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FoodSupply {
	private List<ArmyEntry> entries;
	private long lastCheck;
	private long lastWarn;
	private int troopOwner;

	// minutes until the stored food runs out, Integer.MAX_VALUE if production covers consumption
	private int estimateMinutes () {
		// Stays 0 unless a next status with time still left exists, in which case the boost term
		// below adds nothing.
		int limit = 0;
		boolean empty = (entries == null || entries.size() == 0);
		int required = 0;

		if (!empty) {
			for (ArmyEntry entry : entries) {
				int f = entry.getUnit().getValue();
				// Upkeep per entry is count times the unit's value over 1000, truncated per entry:
				// 2500 units at value 300 add 750.
				required += entry.getCount() * f / 1000;
			}
		}

		int food = GameState.session.getFood();

		BuildingStatus status = BuildingStatus.BUILDING_STATUS_FOOD_ADD_SPEED;
		Building b = null;
		Iterator<?> it = GameState.cityInfo.getSlots().iterator();
		while (it.hasNext()) {
			// Only the first slot whose upgrade type matches the food-speed status is used; with
			// none, production stays 0.
			Building candidate = (Building) it.next();
			if (candidate.getUpgradeType() == status.number) {
				b = candidate;
				break;
			}
		}

		int added = 0;
		int boosted = 0;

		if (b != null) {
			UnitStats v = b.getCurrentStatus();
			if (v != null) {
				added = v.getExtra();
				boosted = v.getExtra();
				food += v.getRank();
				// food produced per hour since the status started
				int elapsed = GameContext.currentTimeSeconds() - v.getBonus();
				food += v.getExtra() * elapsed / 3600;
			}
			UnitStats v2 = b.getNextStatus();
			if (v2 != null) {
				// The next status's extra acts as a percentage of the current rate: rate 200 with
				// 150 gives boosted 300.
				boosted = boosted * v2.getExtra() / 100;
				int left = v2.getBonus() - GameContext.currentTimeSeconds();
				if (left >= 0)
					limit = left;
			}
		}

		int minutes;
		// An empty list gives required 0 and lands here too; otherwise required - added is
		// positive, so the divisor below is never zero.
		if (required <= added) {
			minutes = Integer.MAX_VALUE;
		} else {
			// Example: required 500, added 200, no next status (boosted 200, limit 0), food 3000
			// gives 3000*60/300 = 600 minutes; with next extra 150 and 7200 s left, boosted 300
			// adds 100*7200/3600 = 200 food, so 3200*60/300 = 640.
			long total = ((boosted - added) * limit / 3600 + food) * 60L
					/ (required - added);
			minutes = (total > Integer.MAX_VALUE) ? Integer.MAX_VALUE
					: (int) total;
		}

		return minutes;
	}

	public final int getAmountOf (int unit) {
		if (entries == null || entries.isEmpty())
			return 0;

		for (ArmyEntry entry : entries) {
			if (entry.getUnitId() == unit)
				return entry.getCount();
		}

		return 0;
	}

	public final List<ArmyEntry> removeEmpty () {
		if (entries != null) {
			Iterator<ArmyEntry> it = entries.iterator();

			while (it.hasNext()) {
				ArmyEntry entry = it.next();

				if (entry.getCount() <= 0)
					it.remove();
			}
		}

		return entries;
	}

	public final void setLastCheck (long lastCheck) {
		this.lastCheck = lastCheck;
	}

	/**
	 * The user whose unit a battle report lists first on the side the player watched.
	 */
	public final void setTroopOwner (int troopOwner) {
		this.troopOwner = troopOwner;
	}

	public final void setEntries (List<ArmyEntry> entries) {
		this.entries = entries;
	}

	public final int getTotal () {
		boolean valid = !(entries == null || entries.isEmpty());
		int total = 0;

		if (valid) {
			for (ArmyEntry entry : entries) {
				total += entry.getCount();
			}
		}

		return (total >= 0) ? total : 0;
	}

	public final void mergeEntries (List<ArmyEntry> inputs) {
		if (inputs != null && !inputs.isEmpty()) {
			for (ArmyEntry input : inputs) {
				boolean covered = false;

				// Needs entries to be non-null. With an empty list the loop never runs, covered
				// stays false and the input is added.
				for (int i = 0; i < entries.size(); i++) {
					ArmyEntry current = entries.get(i);

					if (input.getUnitId() == current.getUnitId()) {
						int sum = current.getCount() + input.getCount();

						current.setCount((sum < 0) ? 0 : sum);
						covered = true;
						break;
					} else if (i == entries.size() - 1) {
						covered = false;
					}
				}

				if (!covered) {
					// The input object itself is appended rather than a copy, so a later input
					// with the same unit id in this call adds into it.
					entries.add(input);
				}
			}
		}
	}

	public final void warnIfLow () {
		// lastWarn starts at 0, so the first call runs the check; later ones wait 30 minutes
		// (1800000 ms), and the timer resets even when food is sufficient.
		if (GameContext.currentTimeMillis() - lastWarn >= 1800000L) {
			lastWarn = GameContext.currentTimeMillis();

			int minutes = estimateMinutes();

			if (minutes < 60) {
				NotifyBar bar = GameContext.getInstance().getNotifyBar();
				String warning = minutes + "分钟后你的士兵可能会逃亡";
				warning = "<font color='"
						+ GameContext.getInstance().getColorString(R.color.k7_color4) + "'>"
						+ warning + "</font>";
				bar.postTroop("粮草储量不够啦", "你的粮草储备不够了，请及时补充，否则" + warning);
			}
		}
	}

	/**
	 * Unlike mergeEntries, counts may go negative here; with an empty list each entry is added.
	 */
	public final void addEntries (List<ArmyEntry> added) {
		// New units are gathered apart and appended after the loop, so entries does not grow while
		// being searched; two new additions with the same unit id both get appended.
		List<ArmyEntry> novel = new ArrayList<ArmyEntry>();

		for (ArmyEntry addition : added) {
			if (entries.isEmpty())
				novel.add(addition);
			for (int i = 0; i < entries.size(); i++) {
				ArmyEntry existing = entries.get(i);

				if (addition.getUnitId() == existing.getUnitId()) {
					existing.setCount(addition.getCount() + existing.getCount());
					break;
				} else if (i == entries.size() - 1) {
					novel.add(addition);
				}
			}
		}

		if (!novel.isEmpty())
			entries.addAll(novel);

	}

	public final String describeDuration () {
		// Whole hours, truncated: 150 minutes is 2 hours and takes the first branch, 100 minutes
		// is 1 and takes the second, which always says one hour.
		int duration = estimateMinutes() / 60;

		// At 168 hours (seven days) or more, including the never-runs-out case, an empty string is
		// returned.
		if (duration < 168) {
			if (duration > 1) {
				String text = "<font color='red'>"
						+ DateUtil.formatDaysHours(duration)
						+ "</font>";
				return "你的粮草还够消耗" + text + "，无粮后士兵将会逃亡，请及时补充";
			} else {
				String text = "<font color='red'>" + "1小时" + "</font>";
				return "你的粮草不够消耗" + text + "啦，士兵很快就会逃亡，建议先补充粮草";
			}
		} else {
			return "";
		}
	}
}
