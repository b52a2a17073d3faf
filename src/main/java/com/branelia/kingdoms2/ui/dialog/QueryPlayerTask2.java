/*
 * Looks up one player by id. execute loads the record from the user cache, and then onSuccess or
 * onFailure reacts to the outcome.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;

/**
 * Looks up a player by id in userLoader on behalf of InviteByIdDialog.
 */
final class QueryPlayerTask2 extends BaseInvoker {
	final InviteByIdDialog dialog;

	private int playerId;
	private ArmyRecord player;

	public QueryPlayerTask2(InviteByIdDialog dialog, int playerId) {
		this.dialog = dialog;
		this.playerId = playerId;
	}

	@Override
	protected final void execute() throws GameException {
		player = CacheManager.userLoader.loadAt(playerId);
	}

	@Override
	protected final void onFailure(GameException e) {
		// The message is HTML coloured from a resource, and the input dialog is left open so the
		// ID can be typed again.
		dialog.context.showToast("<font color='"
				+ context.getColorString(R.color.k7_color8)
				+ "'>没有找到ID对应玩家，请重新输入</font>");
	}

	@Override
	protected final void onSuccess() {
		// The input dialog is closed in both branches. A player whose hasPositive is true gets a
		// toast; otherwise a confirmation dialog opens with the same family.
		dialog.close();
		if (player.hasPositive())
			context.showToast("该玩家已有家族,不能邀请");
		else {
			InviteUserConfirmDialog inviteUserConfirmDialog = new InviteUserConfirmDialog(
					player, dialog.family);
			inviteUserConfirmDialog.bindDialog();
		}
	}

	@Override
	protected final String getFailMessage() {
		return "查询玩家失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "查询玩家";
	}
}
