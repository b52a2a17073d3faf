/*
 * Responds to a blocked row's delete button by building a PhoneBindTask for the captured player
 * and calling its bindDialog.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.ui.dialog.PhoneBindTask;

final class BlackListDeleteClickListener implements View.OnClickListener {

	private ArmyRecord

	player;

	public BlackListDeleteClickListener(ArmyRecord player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		new PhoneBindTask(player).bindDialog();
	}
}
