/*
 * Opens a fresh HeroDialog for the hero whose card icon was tapped in a HeroDevourChooseAdapter
 * row, building a new dialog on every click.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.dialog.HeroDialog;

final class HeroDetailClickListener implements View.OnClickListener {
	final HeroDevourChooseAdapter owner;
	private Hero hero;
	public HeroDetailClickListener(HeroDevourChooseAdapter owner, Hero hero) {
		this.owner = owner;
		this.hero = hero;
	}
	@Override
	public void onClick(View v) {
		new HeroDialog(hero).bindDialog();
	}
}
