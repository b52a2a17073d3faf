/*
 * Loads the guild data a DetailDialog needs off the UI path, then calls the dialog's refresh. For
 * the player's selected guild, the guild comes from the local reinforcements state and its leader
 * record is also stored in GameState.pendingTech. Any other guild is requested from the server.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

final class ClanDataLoadTask extends BaseInvoker {
	final DetailDialog owner;

	private ClanDataLoadTask(DetailDialog detailDialog) {
		owner = detailDialog;
	}

	ClanDataLoadTask(DetailDialog detailDialog, byte marker) {
		this(detailDialog);
	}

	@Override
	protected void onSuccess() {
		this.owner.refresh();
	}

	@Override
	protected void execute() throws GameException {
		// Each branch fetches only while its field is still null, so repeated runs reuse the
		// loaded guild.
		if (GameState.reinforcements.getSelectedId() == this.owner.guildId) {
			if (this.owner.ownGuild == null) {
				GameState.reinforcements.updateSelection(true);
				this.owner.ownGuild = GameState.reinforcements.getSelected();
				this.owner.guildInfo = CacheManager.userLoader.getAt(this.owner.ownGuild.getHero().getLeaderId());
				GameState.pendingTech = this.owner.guildInfo;
			}
		} else if(this.owner.otherGuild == null){
			this.owner.otherGuild = ServerApi.getInstance().requestGuildInfo(this.owner.guildId);
			// The leader record is looked up for either branch, so guildInfo always matches the
			// guild just loaded.
			this.owner.guildInfo = CacheManager.userLoader.getAt(this.owner.otherGuild.getHero().getLeaderId());
		}

	}

	@Override
	protected String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "正在加载数据!";
	}
}
