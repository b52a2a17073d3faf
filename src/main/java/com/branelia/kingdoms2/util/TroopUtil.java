/*
 * Static sums over lists of ArmyEntry: a soldier count, a level-weighted power, and a check of
 * that count against an ItemTemplate's capacity.
 */
package com.branelia.kingdoms2.util;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.ItemTemplate;

import java.util.List;

public final class TroopUtil {

	/**
	 * The list is raw, so each element is cast, and an element that is not an ArmyEntry throws
	 * ClassCastException; an empty list gives 0.
	 */
	public static int countSoldiers(List troops) {
		int count = 0;
		for (Object troop : troops) {
			count += ((ArmyEntry) troop).getCount();
		}
		return count;
	}

	/**
	 * The troops' power: each soldier counts at its unit's level, as a battle's 战力 does.
	 */
	public static int countTroopPower(List<ArmyEntry> troops) {
		int power = 0;
		for (ArmyEntry troop : troops) {
			// For example, 30 soldiers of a unit whose minimum level is 2 add 60.
			power += troop.getCount() * troop.getUnit().getMinLevel();
		}
		return power;
	}

	/**
	 * Whether the fief's scale can hold the troops.
	 */
	public static boolean isWithinLimit(ItemTemplate scale, List troops) {
		return countSoldiers(troops) <= scale.getPower();
	}
}
