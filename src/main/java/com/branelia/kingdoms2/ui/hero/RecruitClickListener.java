/*
 * Tavern click handler that creates a new HeroEnhanceListPage and has it load its sorted heroes.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class RecruitClickListener implements View.OnClickListener {
	final TavernPage owner;

	RecruitClickListener(TavernPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		new HeroEnhanceListPage().loadSortedHeroes();
	}
}
