package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.ui.dialog.VipListDialog;

/**
 * Shows the VIP list after a VIP level rise and is posted to the UI handler.
 */
final class ShowDialogTask implements Runnable {
	final HeartbeatManager outer;

	ShowDialogTask(final HeartbeatManager manager) {
		super();
		this.outer = manager;
	}

	@Override
	public final void run() {
		(new VipListDialog()).bindDialog();
	}
}
