/*
 * Closes the building dialog and opens a BuildingUpgradeDialog for its upgradeTarget, which is
 * non-null whenever this listener's button was added.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class OpenUpgradeClickListener implements OnClickListener {
	
	final BuildingDialog owner;

	OpenUpgradeClickListener(BuildingDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.close();
		new BuildingUpgradeDialog().setBuildingLevel(owner.upgradeTarget);				
	}
}
