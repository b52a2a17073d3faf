package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.ArmyRecord;

final class ReleaseClickListener implements View.OnClickListener {
	final ItemDialog dialog;
	private ArmyRecord player;

	public ReleaseClickListener(ItemDialog dialog, ArmyRecord player) {
		this.dialog = dialog;
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		// If this kind id is still listed in buffCache, the click does nothing and the dialog
		// stays open.
		if (CacheManager.buffCache.contains(player.getKindId()))
			return;
		dialog.dismiss();
		dialog.context.release(player);
	}
}
