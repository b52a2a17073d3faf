package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.UseItemInvoker;

final class ActionConfirmClickListener implements View.OnClickListener {
	final StoreItemDialog2 dialog;

	ActionConfirmClickListener(StoreItemDialog2 dialog) {
		this.dialog = dialog;
	}

	/**
	 * Cancels the dialog first, then uses the dialog's item for the player.
	 */
	public final void onClick(View v) {
		this.dialog.cancel();
		new UseItemInvoker(this.dialog.item, GameState.session.getUserId(),
				this.dialog.item.getInfo().describeMode()).start();
	}
}
