/*
 * Click handler for the recharge window's record button that opens a fresh recharge record page on
 * every click.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class RechargeRecordClickListener implements
		View.OnClickListener {
    final RechargeWindow owner;

	RechargeRecordClickListener(RechargeWindow owner2) {
		super();
		owner=owner2;
		return;
	}

	@Override
	public final void onClick(View view) {
		new RechargeRecordPage().show();
		return;
	}
}
