/*
 * Upgrade button handler for BuildingInfoAlert: closes the alert, then opens an upgrade dialog for
 * its stored next level.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class UpgradeClickListener2 implements View.OnClickListener {
	
	final BuildingInfoAlert owner;
	
	UpgradeClickListener2(BuildingInfoAlert buildingInfoAlert) {
		this.owner = buildingInfoAlert;
	}
	
	@Override
	public void onClick(View v) {
		owner.cancel();
		new BuildingUpgradeDialog().setBuildingLevel(owner.nextBuilding);
	}
	
}
