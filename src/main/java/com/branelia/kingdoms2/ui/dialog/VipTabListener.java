/*
 * Right tab handler on the recharge screen. Each click binds a new VipListDialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class VipTabListener implements View.OnClickListener {
	final RechargeScreen screen;

	VipTabListener(RechargeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		new VipListDialog().bindDialog();
	}
}
