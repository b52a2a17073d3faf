/*
 * Limits viewing another player's fief location to level 10. Below that level, a player with no
 * city stats or a city-stats type of zero or less gets a recharge prompt, and any other player
 * gets a toast. Otherwise the owner's army is shown.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.dialog.RechargeAlertDialog;

final class LocationCheckCallback implements Refreshable {
	final UserInfoView owner;

	LocationCheckCallback(UserInfoView owner) {
		this.owner = owner;
	}

	public final void refresh() {
		if (GameState.session.getLevel() < 10) {
			if (GameState.getCityStats() == null || GameState.getCityStats().getType() <= 0) {
				new RechargeAlertDialog("您需要达到10级才能查看TA的领地位置",
						"充值<param0>元立刻成为VIP会员，打副本享受双倍经验，帮你快速升至10级，早日进入世界征战！").bindDialog();
			} else {
				this.owner.context.showToast("您需要达到10级才能查看TA的领地位置");
			}
		} else {
			// The host closes the info view, refreshing the screen below, and shows the player's fief.
			this.owner.context.finishScreen();
			this.owner.context.showArmy(this.owner.army);
		}
	}
}
