/*
 * Guards the leave action: it shows a message if the dialog's guild is no longer the player's
 * selected guild, and otherwise starts a ClanLeaveTask for that dialog.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;

final class ClanLeaveListener implements Refreshable {
	final DetailDialog owner;

	private ClanLeaveListener(DetailDialog detailDialog) {
		owner = detailDialog;
	}

	ClanLeaveListener(DetailDialog detailDialog, byte marker) {
		this(detailDialog);
	}

	public void refresh() {
		if (GameState.reinforcements.getSelectedId() != owner.guildId) {
			owner.context.showMessage("你已经不在该家族中,不能执行该操作");
		} else
			new ClanLeaveTask(this.owner, (byte) 0).start();
	}
}
