/*
 * Sends a stamina recovery request with the hero's id and the given cost and, on success, hands
 * control back to the caller through the Refreshable callback. The invoker keeps no reply of its
 * own.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Buys back a hero's stamina for cost, then runs the callback.
 */
public final class HeroStaminaRecoverInvoker extends BaseInvoker {
	private Hero hero;
	private int cost;
	private Refreshable callback;

	public HeroStaminaRecoverInvoker(Hero hero, int cost, Refreshable callback) {
		this.hero = hero;
		this.cost = cost;
		this.callback = callback;
	}

	@Override
	protected final void execute() throws GameException {
		ServerApi.getInstance().requestHeroRecover(hero.getId(), cost);
	}

	@Override
	protected final void onSuccess() {
		// The callback is called without a null check, so the constructor needs a non-null one.
		callback.refresh();
	}

	@Override
	protected final String getFailMessage() {
		return "恢复体力失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "恢复体力...";
	}
}
