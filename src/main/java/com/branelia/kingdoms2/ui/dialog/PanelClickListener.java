/*
 * Replaces the store item dialog with a buy dialog for the same item, cancelling the store dialog
 * first.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
	final StoreItemDialog2 dialog;

	PanelClickListener(StoreItemDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void onClick(android.view.View v) {

		dialog.cancel();
		ItemBuyDialog buyDialog = new ItemBuyDialog(dialog.item);
		buyDialog.bindDialog();
	}
}
