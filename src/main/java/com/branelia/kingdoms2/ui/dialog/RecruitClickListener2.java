/*
 * Recruit button handler that compares the cost of the chosen count with the player's money and
 * either opens a PlantAmountDialog or starts RecruitTask.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class RecruitClickListener2 implements View.OnClickListener {
	final RecruitDialog dialog;

	RecruitClickListener2(RecruitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		int recruitCount = RecruitDialog.getRecruitCount(this.dialog);
		int t = RecruitDialog.calcCost(this.dialog, recruitCount);
		// For example, money 500 against a cost of 800 closes this dialog and opens
		// PlantAmountDialog(800); an equal amount is enough.
		if (GameState.session.getMoney() < t) {
			this.dialog.cancel();
			new PlantAmountDialog(t).bindDialog();
		} else {
			new RecruitTask(this.dialog).start();
		}
	}
}
