/*
 * Click handler that starts a fresh GeneralRewardTask for the stored general and player on each
 * click; closing the dialog and showing the result are left to that task.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.CityState;

final class FetchClickListener implements View.OnClickListener {
	final BattleLogDialog dialog;

	private CityState general;
	private ArmyRecord player;

	public FetchClickListener(BattleLogDialog dialog, CityState general,
			ArmyRecord player) {
		this.dialog = dialog;
		this.general = general;
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		new GeneralRewardTask(dialog, general, player).start();
	}
}
