/*
 * Sends the edited description and announcement, with the guild's current icon, to the server in
 * the background. The returned guild replaces the Squad's hero; on success the player's reward is
 * shown, the screen goes back and a toast confirms the save.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.net.GuildResponse;

final class SaveGuildTask extends BaseInvoker {
	private String announcement;
	final GuildEditFragment owner;
	private String desc;

	public SaveGuildTask(GuildEditFragment owner, String desc,
			String announcement) {
		this.owner = owner;
		this.desc = desc;
		this.announcement = announcement;
	}

	private GuildResponse result;

	@Override
	protected void execute() throws GameException {
		// The icon is taken from the guild's current hero, not from the form.
		result = ServerApi.getInstance().requestGuildInfoUpdate(
				owner.guild.getId(), desc, owner.guild.getHero().getIcon(),
				announcement);
		// Updating the shared Squad means any later refresh shows the server's values.
		owner.guild.setHero(result.getGuild());
	}

	@Override
	protected void onSuccess() {
		context.showReward(result.getPlayer());
		context.onBack();
		context.showToast("修改家族信息成功");
	}

	@Override
	protected String getLoadingMessage() {
		return "保存中";
	}

	@Override
	protected String getFailMessage() {
		return "保存失败";
	}
}
