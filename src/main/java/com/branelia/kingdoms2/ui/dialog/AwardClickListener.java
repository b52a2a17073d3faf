package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyRecord;

final class AwardClickListener implements View.OnClickListener {
	final BattleLogDialog dialog;
	final ArmyRecord user;

	AwardClickListener(BattleLogDialog dialog, ArmyRecord user) {
		this.dialog = dialog;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		dialog.close();
		// The dialog is already closed before the player's detail opens.
		dialog.context.showArmyRecord(user);
	}
}
