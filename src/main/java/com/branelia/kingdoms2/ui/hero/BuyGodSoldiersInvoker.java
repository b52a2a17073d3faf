/*
 * Sends the buy confirmation for the panel's troop id. Once it succeeds, it hides the panel's
 * start button and runs the panel's scale animations. The loading and failure texts are handed to
 * BaseInvoker for the wait and for a failure.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * The start button of BuyGodSoldiersPanel: confirms the purchase round for the panel's troop, then
 * gathers the cards in the middle and loads them face down.
 */
final class BuyGodSoldiersInvoker extends BaseInvoker {
	final BuyGodSoldiersPanel panel;

	private BuyGodSoldiersInvoker(BuyGodSoldiersPanel panel) {
		this.panel = panel;
	}

	BuyGodSoldiersInvoker(BuyGodSoldiersPanel panel, byte unused) {
		this(panel);
	}

	@Override
	protected void execute() throws GameException {
		// Only the troop id goes to the server, so the panel's troopInfo must be set before the
		// button is pressed.
		ServerApi.getInstance().requestBattleConfirmBuyUnit(panel.troopInfo.getId());
	}

	@Override
	protected void onSuccess() {
		ViewUtils.hide(panel.startButton);
		panel.playScaleAnimations();
	}

	@Override
	protected String getFailMessage() {
		return "操作失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "请稍候";
	}
}
