/*
 * Runs one hero-evolve request as a BaseInvoker. execute snapshots the hero and asks the server to
 * evolve it in the chosen mode. onSuccess applies the returned hero, redraws the window and shows
 * the before and after dialog.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.net.HeroEvolveResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.HeroEvolveDialog;

final class HeroEvolveTask extends BaseInvoker {
	final HeroEvolveWindow owner;
	private HeroEvolveResponse result;
	private Hero newHero;
	private Hero oldHero;
	/**
	 * Sent to the server as the evolve mode: 1 by default, 2 from the byte constructor.
	 */
	private int mode = 1;

	public HeroEvolveTask(HeroEvolveWindow window) {
		super();
		owner = window;
	}

	public HeroEvolveTask(HeroEvolveWindow window, byte v) {
		super();
		owner = window;
		this.mode = 2;
	}

	@Override
	protected final void execute() throws GameException {
		// Copied before the request so the result dialog can compare it with newHero after
		// onSuccess has updated the same hero object.
		oldHero = owner.hero.copy();
		result = ServerApi.getInstance().requestHeroEvolve(
				owner.hero.getId(), mode);
		newHero = result.getHero();
	}

	@Override
	protected final void onSuccess() {
		context.showReward(result.getPlayer());
		// The window's hero is the object refresh reads, so it holds the new state before the
		// redraw.
		owner.hero.update(result.getHero());
		owner.refresh();
		new HeroEvolveDialog(oldHero, newHero, result.getPlayer()).bindDialog();
	}

	@Override
	protected final String getFailMessage() {
		return "将领进化失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "将领进化";
	}
}
