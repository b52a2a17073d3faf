/*
 * A background invoker: execute sends the invite and updates the cached selection, and onSuccess
 * then closes the invite dialog and shows a confirmation naming the player.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Sends the clan invite of InviteUserConfirmDialog, with text as the invite message, and closes
 * the dialog once the server has taken it.
 */
final class InviteUserTask extends BaseInvoker {
	final InviteUserConfirmDialog dialog;
	private String text;

	InviteUserTask(InviteUserConfirmDialog dialog, String text) {
		this.dialog = dialog;
		this.text = text;
	}

	@Override
	protected void execute() throws GameException {
		// Sends the clan id from the dialog's family, the player's kind id and the typed text.
		ServerApi.getInstance().requestGuildInvite(dialog.family.getId(),
				dialog.player.getKindId().intValue(), text);
		// the guild's pending invites now hold the player
		GameState.reinforcements.updateSelection(true);
	}

	@Override
	protected void onSuccess() {
		// The dialog closes before the message shows, and only on success; on failure the base
		// class gets the fail message and the dialog stays open.
		dialog.close();
		context.showMessage("已向<font color='" + context.getColorString(R.color.k7_color5) + "'>"
				+ dialog.player.getLabel() + "</font>发出家族邀请");
	}

	@Override
	protected String getFailMessage() {
		return "邀请失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "发送邀请…";
	}
}
