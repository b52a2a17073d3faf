package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.ui.dialog.UpgradeDialog;

/**
 * Shows the upgrade dialog and is posted to the UI handler.
 */
final class ShowDialogTask implements Runnable {
	final HeartbeatManager outer;

	ShowDialogTask(final HeartbeatManager heartbeatmanager) {
		super();
		this.outer = heartbeatmanager;
	}

	@Override
	public final void run() {
		(new UpgradeDialog()).show();
	}
}
