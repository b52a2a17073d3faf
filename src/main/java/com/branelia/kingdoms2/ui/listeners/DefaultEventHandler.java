/*
 * Selection listener that opens a BuildingInfoAlert for any selected building, passing false as
 * the alert's second argument.
 */
package com.branelia.kingdoms2.ui.listeners;

import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.ui.SelectionListener;
import com.branelia.kingdoms2.ui.dialog.BuildingInfoAlert;

public final class DefaultEventHandler implements SelectionListener {

	@Override
	public final void onSelect(Building target) {
		new BuildingInfoAlert(target, false).bindDialog();
	}

}
