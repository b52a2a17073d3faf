/*
 * Shop button of the lack-item dialog: closes that dialog, then opens the shop through its
 * context.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class LackItemClickListener implements View.OnClickListener {
	final LackItemDialog owner;

	LackItemClickListener(LackItemDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.cancel();
		owner.context.openShop();
	}
}
