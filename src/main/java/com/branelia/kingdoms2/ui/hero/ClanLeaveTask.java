/*
 * Asks the server to quit the dialog's guild. On success it clears the local selection, refreshes
 * any guild window, navigates back and reloads a guild list. It then shows a confirmation that
 * names the guild in a coloured font tag.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

final class ClanLeaveTask extends BaseInvoker {
	final DetailDialog owner;

	private ClanLeaveTask(DetailDialog detailDialog) {
		owner = detailDialog;
	}

	ClanLeaveTask(DetailDialog detailDialog, byte marker) {
		this(detailDialog);
	}

	@Override
	protected void execute() throws GameException {
		ServerApi.getInstance().requestGuildQuit(owner.guildId);
	}

	@Override
	protected void onSuccess() {
		// Setting the selected id to 0 makes the selectedId checks in ClanLeaveListener and
		// MemberPanel stop matching this guild.
		GameState.reinforcements.setSelectedId(0);
		GameState.reinforcements.clearSelection();
		if(context.getGuildWindow() != null){
			context.getGuildWindow().refresh();
		}
		StringBuilder content = new StringBuilder();
		owner.context.onBack();
		GuildListPage guildlist = new GuildListPage();
		guildlist.refreshList();
		content.append("你已经不是  ");
		// ownGuild is set by ClanDataLoadTask only when this guild was the player's selected one,
		// which ClanLeaveListener checked before starting the task.
		String guildName = owner.ownGuild.getHero().getName();
		content.append("<font color='"
						+ context.getColorString(R.color.k7_color9)
						+ "'>" + guildName
						+ "</font>").append(" 的一员了");
		owner.context.showDialog("成功退出家族", content.toString(), true);

	}

	@Override
	protected String getFailMessage() {
		return "退出家族失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "退出家族";
	}
}
