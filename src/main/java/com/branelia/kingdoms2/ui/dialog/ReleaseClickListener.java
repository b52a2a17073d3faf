package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.ArmyRecord;

final class ReleaseClickListener implements View.OnClickListener {
	final BattleLogDialog dialog;
	private ArmyRecord player;

	public ReleaseClickListener(BattleLogDialog dialog, ArmyRecord player) {
		this.dialog = dialog;
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		// If this kind id is still listed in npcClientPropTable, the click does nothing and the dialog
		// stays open.
		if (CacheManager.npcClientPropTable.containsId(player.getKindId()))
			return;
		dialog.close();
		dialog.context.showArmyRecord(player);
	}
}
