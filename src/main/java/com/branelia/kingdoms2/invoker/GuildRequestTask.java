/*
 * Answers a guild invitation for the session's user by sending an approve or a remove request with
 * the guild id and that user id. The action value picks the branch in execute, in onSuccess and in
 * the fail message alike, so any value other than 1 is handled as a refusal. Accepting also
 * changes the shared reinforcements selection during execute.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Answers a guild's invite: action 1 accepts it and makes the guild the player's own, 2 refuses
 * it.
 */
public final class GuildRequestTask extends BaseInvoker {
	private UnitInfo guild;
	private int action;

	public GuildRequestTask(UnitInfo guild, int action) {
		this.guild = guild;
		this.action = action;
	}

	@Override
	protected final void execute() throws GameException {
		if (action == 1) {
			ServerApi.getInstance().requestGuildInviteApprove(guild.getId(), GameState.session.getUserId());
			// These lines run only after the approve request returned without throwing, so a
			// failed approval leaves the selected id as it was.
			GameState.reinforcements.setSelectedId(guild.getId());
			GameState.reinforcements.updateSelection(true);
		} else {
			ServerApi.getInstance().requestGuildInviteRemove(guild.getId(), GameState.session.getUserId());
		}
	}

	@Override
	protected final void onSuccess() {
		// A refusal shows nothing further on success; only an accepted invite refreshes the
		// context.
		if (action == 1) {
			context.refresh();
		}
	}

	@Override
	protected final String getFailMessage() {
		return action == 1 ? "加入家族失败" : "拒绝邀请失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "请稍候...";
	}
}
