/*
 * Opens a HeroDialog for the hero bound to a detail screen's icon, and a null hero makes the click
 * do nothing.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.ui.dialog.HeroDialog;

final class HeroIconClickListener implements View.OnClickListener {
	final HeroDetailScreen owner;
	final CityState hero;

	HeroIconClickListener(HeroDetailScreen owner, CityState hero) {
		this.owner = owner;
		this.hero = hero;
	}

	@Override
	public final void onClick(View v) {
		if (hero != null) {
			new HeroDialog(hero).bindDialog();
		}
	}
}
