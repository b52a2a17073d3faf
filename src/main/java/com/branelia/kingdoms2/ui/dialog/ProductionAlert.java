/*
 * Upgrade dialog for a building belonging to an Army2 provider. bind stores the provider, sets the
 * title and passes the level to the parent dialog. describeItem shows an hourly output line only
 * when an output figure exists and the level's group matches the provider's configured amount.
 * Clicks start a ProductionTask.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.Size3;
import com.branelia.kingdoms2.model.TripleValues;

public final class ProductionAlert extends BuildingUpgradeDialog {
	
	Army2 provider;
	
	/**
	 * Looks up the status row for upgradeTarget, then the effect row of the city's tower slot
	 * keyed by the row's second value plus 51. It returns depth times the third value over 100,
	 * with the attribute name; for example, depth 200 and third 150 give 300. A missing slot or
	 * effect row, or a GameException, gives an empty string.
	 */
	private String buildOutputText() {
		try {
			TripleValues gift = (TripleValues) CacheManager.buildingStatusTable
					.get(upgradeTarget.getId());
			Building armReg = GameState.cityInfo.findTowerSlot();
			if (armReg == null || armReg.getDefinition() == null) {
				return "";
			}
			BuildingLevel armRegLevel = armReg.getDefinition();
			Size3 size = (Size3) CacheManager.buildingEffectTable.find(armRegLevel
					.getId(), gift.getSecond() + 51);
			if (size != null) {
				int value = (int) (size.getDepth() * gift.getThird() / 100f);
				return value + " " + RewardBundle.attrName(gift.getSecond());
			}
		} catch (GameException e) {
		}
		return "";
	}
	

	@Override
	protected View.OnClickListener createClickListener(int position) {
		return new ProductionClickListener(this, position);
	}
	
	public void bind(BuildingLevel buildingLevel, Army2 army) {
		this.provider = army;
		// building is null when the provider has nothing built, which switches the title from
		// upgrade to purchase.
		building = provider.getBuilding();
		if (building != null) {
			setTitle("升级" + building.getDefinition().getName());
		} else {
			setTitle("购买" + buildingLevel.getName());
		}
		super.setBuildingLevel(buildingLevel);
	}
	

	@Override
	protected String describeItem(BuildingLevel level) {
		String producePerHour = buildOutputText();
		boolean noProduce = level.getGroupId() != provider.getConfig().getAmount()
				|| producePerHour == null || producePerHour.trim().length() == 0;
		if (!noProduce) {
			return "每小时产出 " + producePerHour + "（最大不超过资源点产能上限）<br>"
					+ "（需手动前往收获）";
		}
		return level.getDescription();
	}

	@Override
	protected Building getProductionInfo() {
		return provider.getBuilding();
	}
}
