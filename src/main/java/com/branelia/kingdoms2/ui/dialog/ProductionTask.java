/*
 * Item-use call for a ProductionAlert. On success it refreshes the provider from cached fief data,
 * advances the alert's upgrade target and redraws the alert.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.ItemUseInvoker;
import com.branelia.kingdoms2.model.BuildingLevel;

final class ProductionTask extends ItemUseInvoker {
	final ProductionAlert owner;
	
	public ProductionTask(ProductionAlert producationAlert, int index,
			BuildingLevel item, long targetId) {
		super(index, item, targetId);
		this.owner = producationAlert;
	}
	
	@Override
	protected void onSuccess() {
		super.onSuccess();
		owner.provider.copyFrom(GameState.fiefs.getItem(targetId).toPacket());
		// At the last level there is no next level, so the target stays on that same level.
		if (item.getNextLevel() != null) {
			owner.upgradeTarget = item.getNextLevel();
		} else {
			owner.upgradeTarget = item;
		}
		owner.refreshUpgrade();
	}
}
