/*
 * Confirm callback of the forget alert: refresh starts a ForgetSkillTask for the dialog held by
 * the click listener that opened the alert.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class ForgetConfirmListener implements Refreshable {
	final ForgetClickListener forgetClick;
	ForgetConfirmListener(ForgetClickListener forgetClick) {
		this.forgetClick = forgetClick;
	}
	@Override
	public final void refresh() {
		new ForgetSkillTask(forgetClick.dialog).start();
	}
}
