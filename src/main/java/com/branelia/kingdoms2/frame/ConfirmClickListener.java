/*
 * Click handler that resets the page's hero to the empty hero from Hero.createEmpty() and then
 * asks the shared GameContext to go back one screen.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Hero;

final class ConfirmClickListener implements View.OnClickListener {

	final HeroItemView page;

	ConfirmClickListener(HeroItemView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		// Overwrites the page's hero with Hero.createEmpty() before navigating back.
		this.page.hero.update(Hero.createEmpty());
		GameContext.getInstance().onBack();
	}
}
