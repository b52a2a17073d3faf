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
		// The player's kind id is widened to a long for requestAward. The dialog is already closed
		// before the request is sent.
		dialog.context.requestAward(user.getKindId().longValue());
	}
}
