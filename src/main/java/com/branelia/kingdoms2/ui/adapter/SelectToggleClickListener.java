/*
 * Toggles a hero in the owner's selectedHeroes. A chosen hero is removed, and an unchosen one is
 * added only while fewer than 9 are chosen. The list is then redrawn and the optional
 * selectionListener refreshed, even when nothing changed.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.Hero;

final class SelectToggleClickListener implements View.OnClickListener {
	final HeroDevourChooseAdapter owner;
	private Hero hero;
	public SelectToggleClickListener(HeroDevourChooseAdapter owner, Hero hero) {
		this.owner = owner;
		this.hero = hero;
	}

	@Override
	public void onClick(View v) {
		if(owner.selectedHeroes.contains(hero)){
			owner.selectedHeroes.remove(hero);
		}else if(owner.selectedHeroes.size()<9){
			owner.selectedHeroes.add(hero);
		}
		owner.notifyDataSetChanged();
		if(owner.selectionListener!=null){
			owner.selectionListener.refresh();
		}
	}
}
