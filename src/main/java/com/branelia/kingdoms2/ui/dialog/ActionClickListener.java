/*
 * Click handler that closes the given army event dialog, then opens an upgrade dialog for the next
 * level of that dialog's building.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final ArmyEventDialog alert;
	
	ActionClickListener(ArmyEventDialog alert) {
		this.alert = alert;
	}
	
	@Override
	public void onClick(View v) {
		alert.cancel();
		new BuildingUpgradeDialog().setBuildingLevel(alert.building.getDefinition()
				.getNextLevel());
	}
}
