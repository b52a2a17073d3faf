/*
 * Click handler for one upgrade position in a ProductionAlert. If the alert allows that position,
 * it starts a ProductionTask for the current target and the provider's army id.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ProductionClickListener implements View.OnClickListener {
	
	final ProductionAlert owner;
	final int index;
	
	ProductionClickListener(ProductionAlert productionAlert, int index) {
		this.owner = productionAlert;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (owner.canUpgrade(index)) {
			new ProductionTask(owner, index, owner.upgradeTarget,
					owner.provider.getArmyId()).start();
		}
	}

}
