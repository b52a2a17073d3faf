/*
 * Looks up every cost row that `ManorDraftResourceTable` files under the combined unit and
 * building key. For each row it emits an image tag for the resource followed by the amount scaled
 * from `PRICE_BASE` soldiers to the requested count.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.ManorDraftResourceTable;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ManorDraftResource;
import com.branelia.kingdoms2.model.RewardBundle;

import java.util.Iterator;

/**
 * Recruiting costs of manor_draft_resource.csv as image text, e.g. "#money#250 #fief_food#100 ".
 * Each row gives the amount of one resource for PRICE_BASE soldiers.
 */
public final class CostFormatter {

	public static String formatCost(int unitId, int buildingId, int count) {
		StringBuilder sb = new StringBuilder();
		// Rows come in the order the table's list holds them, and no rows give "".
		for (Iterator it = CacheManager.manorDraftResourceTable.findList(
				ManorDraftResourceTable.combineKeys(unitId, buildingId)).iterator(); it.hasNext();) {
			ManorDraftResource cost = (ManorDraftResource) it.next();
			// The amount is fifth × count / 100, truncated. A row of 250 for 40 soldiers gives
			// 100, and for 3 soldiers gives 7 (7.5 cut down).
			sb.append("#").append(RewardBundle.attrKey(cost.getFourth())).append("#")
					.append((int) (cost.getFifth() * (float) count / GameContext.PRICE_BASE)).append(" ");
		}
		return sb.toString();
	}

	/**
	 * The price of the table's unit, PRICE_BASE soldiers.
	 */
	public static String formatPrice(int unitId, int buildingId) {
		return formatCost(unitId, buildingId, (int) GameContext.PRICE_BASE);
	}
}
