/*
 * Closes the battle log dialog, then starts a BattleLogInvoker for the id of the dialog's report.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.invoker.BattleLogInvoker;

final class ReportClickListener implements View.OnClickListener {
	final BattleLogDialog dialog;

	ReportClickListener(BattleLogDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.close();
		new BattleLogInvoker(dialog.report.getId()).start();
	}
}
