/*
 * Opens a new DevourWindow for the hero whose row was tapped in HeroListAdapter2, building the
 * window anew on each click.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.hero.DevourWindow;

final class HeroInfoClickListener implements View.OnClickListener {
	final HeroListAdapter2 owner;
	private Hero hero;
	public HeroInfoClickListener(HeroListAdapter2 owner, Hero hero) {
		this.owner = owner;
		this.hero = hero;
	}
	@Override
	public void onClick(View v) {
		new DevourWindow(hero).open();
	}
}
