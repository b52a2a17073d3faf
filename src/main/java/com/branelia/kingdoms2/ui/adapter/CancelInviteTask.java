package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.GuildInvite;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Cancels one pending guild invite through BaseInvoker's hooks, which supply the loading text,
 * failure text, work step and success step.
 */
final class CancelInviteTask extends BaseInvoker {
	final GuildInviteAdapter adapter;
	private GuildInvite invite;

	public CancelInviteTask(GuildInviteAdapter adapter, GuildInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	protected final String getLoadingMessage() {
		return "取消邀请";
	}

	@Override
	protected final String getFailMessage() {
		return "取消邀请失败";
	}

	/**
	 * Sends the guild id and the invited player's kind id to the server, then updates
	 * GameState.reinforcements with true; a GameException from either call propagates to
	 * BaseInvoker.
	 */
	@Override
	protected final void execute() throws GameException {
		ServerApi.getInstance().requestGuildInviteRemove(adapter.guild.getId(), invite
				.getPlayer().getKindId().intValue());

		GameState.reinforcements.updateSelection(true);
	}

	/**
	 * The row is removed only here, after the request has gone through, so a failed request leaves
	 * the invite listed; the toast names the player in the same colored markup as the prompt.
	 */
	@Override
	protected final void onSuccess() {
		adapter.removeItem(invite);
		String target = invite.getPlayer().getLabel();
		target = "<font color='" + context.getColorString(R.color.k7_color9) + "'>" + target
				+ "</font>";
		context.showToast("你已取消邀请" + target + "加入家族");
	}
}
