/*
 * Looks up a player by id and shows their details. execute fills a FriendInfo with the user record
 * and, when present, the guild and country. onSuccess then closes the query dialog and opens
 * PlayerInfoDialog with that data. onFailure shows a highlighted toast asking the user to enter
 * the id again.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.model.RankedTitle;
import com.branelia.kingdoms2.model.UnitInfo;

final class QueryPlayerTask extends BaseInvoker {
	private int playerId;
	private FriendInfo playerInfo = new FriendInfo();
	final PlayerQueryDialog parent;

	public QueryPlayerTask(PlayerQueryDialog parent, int playerId) {
		this.parent = parent;
		this.playerId = playerId;
	}
	
	@Override
	protected String getLoadingMessage() {
		return "查询玩家";
	}

	@Override
	protected String getFailMessage() {
		return "查询玩家失败";
	}

	@Override
	protected void onSuccess() {
		parent.close();
		new PlayerInfoDialog(playerInfo).bindDialog();
	}

	@Override
	protected void onFailure(GameException exception) {
		parent.context.showToast("<font color='"+ context.getColorString(R.color.k7_color5) +"'>没有找到ID对应玩家，请重新输入</font>");
	}

	@Override
	protected void execute() throws GameException {
		ArmyRecord record = CacheManager.userLoader.getAt(playerId);
		playerInfo.setUser(record);
		// The guild is looked up only when hasPositive is true, using getTotal as the clan id;
		// otherwise the FriendInfo keeps no guild.
		if (record.hasPositive()) {
			UnitInfo info = CacheManager.clanCache.getClan(record.getTotal().intValue());
			playerInfo.setGuild(info);
        }
		// Likewise, the country is looked up from getLimit only when hasPositiveLimit holds.
		if (record.hasPositiveLimit()) {
			RankedTitle title = CacheManager.countryPropTable.getCountry(record.getLimit());
			playerInfo.setCountry(title);
        }
	}

}
