/*
 * Click handler for hero icons. The hero is fixed at construction, so a view that comes to show
 * another hero needs a new listener.
 */
package com.branelia.kingdoms2.ui.listeners;

import android.view.View;

import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.dialog.HeroDialog;

/**
 * On every click, opens a new HeroDialog for the hero given at construction.
 */
public final class HeroIconClickListener implements View.OnClickListener {
	private Hero hero;

	public HeroIconClickListener(Hero hero) {
		this.hero = hero;
	}

	@Override
	public final void onClick(View v) {
		new HeroDialog(hero).bindDialog();
	}
}
