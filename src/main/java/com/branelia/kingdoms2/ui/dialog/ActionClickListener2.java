package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {

	final ItemBuyDialog dialog;

	ActionClickListener2(ItemBuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// All work is handed to ItemBuyDialog's static performAction helper.
		ItemBuyDialog.performAction(this.dialog);
	}
}
