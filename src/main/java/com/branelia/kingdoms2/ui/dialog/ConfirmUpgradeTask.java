/*
 * Buys a building level through ItemBuyInvoker and then updates the upgrade dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.invoker.ItemBuyInvoker;
import com.branelia.kingdoms2.model.BuildingLevel;

final class ConfirmUpgradeTask extends ItemBuyInvoker {
	
	final BuildingUpgradeDialog owner;

	public ConfirmUpgradeTask(BuildingUpgradeDialog owner, int buildingId, BuildingLevel item) {
		super(buildingId, item);
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		// Level 1 means a new building, so the dialog closes and the parent's success handling
		// waits until the requested refresh calls back.
		if (owner.upgradeTarget.getLevel() == 1) {
			owner.close();
			owner.context.showLoading(getLoadingMessage());
			owner.context.requestRefresh("建造" + owner.upgradeTarget.getName(),
					new Refreshable() {
						public void refresh() {
							ConfirmUpgradeTask.super.onSuccess();
						}
					});
		} else {
			super.onSuccess();
			// At the last level, upgradeTarget stays on the bought item; otherwise it moves one
			// level up.
			if (item.getNextLevel() != null)
				owner.upgradeTarget = item.getNextLevel();
			else
				owner.upgradeTarget = item;
			owner.refreshUpgrade();
		}
	}
}
