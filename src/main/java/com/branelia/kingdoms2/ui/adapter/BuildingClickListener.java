/*
 * Opens a BuildingUpgradeDialog for the BuildingLevel that BuildingAdapter chose: the next level
 * for a built slot, and the shown level otherwise.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.ui.dialog.BuildingUpgradeDialog;

final class BuildingClickListener implements View.OnClickListener {
	private BuildingLevel building;

	public BuildingClickListener(BuildingLevel building) {
		this.building = building;
	}

	@Override
	public void onClick(View v) {
		new BuildingUpgradeDialog().setBuildingLevel(building);
	}
}
