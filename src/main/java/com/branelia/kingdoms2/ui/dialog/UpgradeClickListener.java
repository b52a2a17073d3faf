/*
 * Starts a ConfirmUpgradeTask for the owner's current upgradeTarget only when the owner's
 * canUpgrade check passes for buildingId; otherwise the click does nothing.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class UpgradeClickListener implements OnClickListener {
	
	final BuildingUpgradeDialog owner;
	final int buildingId;

	UpgradeClickListener(BuildingUpgradeDialog owner, int buildingId) {
		this.owner = owner;
		this.buildingId = buildingId;
	}

	@Override
	public void onClick(View v) {
		if (owner.canUpgrade(buildingId)) {
			new ConfirmUpgradeTask(owner, buildingId, owner.upgradeTarget).start();
		}
	}

}
