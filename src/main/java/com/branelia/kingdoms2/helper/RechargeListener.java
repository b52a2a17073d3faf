/*
 * Each press builds a new `RechargeScreen` and opens it, so no screen instance is kept between
 * presses.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.RechargeScreen;

/**
 * The "去充值" button of the recharge reminder: opens the recharge screen.
 */
final class RechargeListener implements Refreshable {

	@Override
	public final void refresh() {
		new RechargeScreen().open();
	}
}
