/*
 * Dismisses the dialog held by the owning BuildingUpgradeDialog when its view is clicked.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
	
	final BuildingUpgradeDialog owner;

	CloseClickListener(BuildingUpgradeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
	
}
