/*
 * Runs a TroopAction built from the tip, the value 1, the tip's mode, true and 0. It then closes
 * the tip and finishes the screen beneath it.
 */
package com.branelia.kingdoms2.ui.alert;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.TroopAction;

/**
 * Confirm button of DispatchConfirmTip: sends the order as a normal march without asking again,
 * and closes the dispatch page.
 */
final class DispatchClickListener implements View.OnClickListener {
	final DispatchConfirmTip tip;

	DispatchClickListener(DispatchConfirmTip tip) {
		this.tip = tip;
	}

	@Override
	public final void onClick(View v) {
		new TroopAction(tip, 1, tip.mode, true, 0).execute();
		tip.close();
		// the order is sent: the dispatch page under the tip goes back to the map
		tip.context.finishScreen();
	}
}
