/*
 * Opens a TroopDialog for a hero, passing a flag that is true from the one-argument constructor
 * and false from the two-argument one, whose type argument is not stored.
 */
package com.branelia.kingdoms2.ui.listeners;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.hero.TroopDialog;

public final class HeroTroopClickListener implements View.OnClickListener {
	private Hero hero;
	private boolean flag;
	
	public HeroTroopClickListener(Hero hero) {
		this.hero = hero;
		this.flag = true;
	}
	
	public HeroTroopClickListener(Hero hero, byte type) {
		this.hero = hero;
		this.flag = false;
	}

	@Override
	public final void onClick(View v) {
		// The click is ignored unless the hero is non-null, valid, and still found by id in
		// GameState.armies.
		if(hero == null || !hero.isValid() || GameState.armies.findHero(hero.getId()) == null) return;
		new TroopDialog().setHero(hero, flag);
	}

}
