/*
 * Left tab handler on the recharge screen. Each click opens a new RechargeBonusPanel.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.ui.hero.RechargeBonusPanel;

final class RewardTabListener implements View.OnClickListener {
	final RechargeScreen screen;

	RewardTabListener(RechargeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		new RechargeBonusPanel().open();
	}
}
