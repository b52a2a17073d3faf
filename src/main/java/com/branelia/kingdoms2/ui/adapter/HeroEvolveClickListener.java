/*
 * On a row tap from HeroEvolveAdapter, a hero at maximum star gets only a message from GameContext
 * and no window; any other hero opens a new HeroEvolveWindow.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.hero.HeroEvolveWindow;

final class HeroEvolveClickListener implements View.OnClickListener {
	final HeroEvolveAdapter owner;
	private Hero hero;
	public HeroEvolveClickListener(HeroEvolveAdapter owner, Hero hero) {
		this.owner = owner;
		this.hero = hero;
	}

	@Override
	public void onClick(View v) {
		if (hero.isMaxStar()) {
			GameContext.getInstance().showMessage("该将领已进化至最高星级");
		} else {
			new HeroEvolveWindow(hero).open();
		}
	}
}
