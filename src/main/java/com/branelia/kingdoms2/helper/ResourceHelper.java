/*
 * Sums the hourly food use of a list of army entries.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.model.ArmyEntry;

import java.util.List;

public final class ResourceHelper {

	/**
	 * Food the troops eat in an hour; a unit's food cost is per thousand soldiers, as in
	 * FoodSupply.
	 */
	public static int calcFoodCost(List<ArmyEntry> troops) {
		int food = 0;
		for (ArmyEntry entry : troops) {
			// Division happens per entry, so 1500 soldiers at 20 eat 30. An entry of 999 at 1 adds
			// 0, and small troops add nothing.
			food += entry.getCount() * entry.getUnit().getValue() / 1000;
		}
		return food;
	}
}
