package com.branelia.kingdoms2.util;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.ItemTemplate;

import java.util.List;

public final class TroopUtil {

	public static int countSoldiers(List troops) {
		int count = 0;
		for (Object troop : troops) {
			count += ((ArmyEntry) troop).getCount();
		}
		return count;
	}

	/**
	 * Whether the fief's scale can hold the troops.
	 */
	public static boolean isWithinLimit(ItemTemplate scale, List troops) {
		return countSoldiers(troops) <= scale.getMaxTroopAmount();
	}
}
