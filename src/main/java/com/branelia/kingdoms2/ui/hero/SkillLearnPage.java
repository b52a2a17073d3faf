/*
 * Skill study list: bindHero stores the hero and slot and shows the page, and createAdapter fills
 * a HeroSkillAdapter with every rank-1 entry of villageCache.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.ui.adapter.HeroSkillAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * The skills a hero can study into an empty skill slot; a row opens HeroSkillAlert for it.
 */
public final class SkillLearnPage extends BaseListFrame {
	private Hero hero;
	private Building2 skillSlot;

	/**
	 * Both are read when the list is built, so they are set before show().
	 */
	public final void bindHero(Hero hero, Building2 skillSlot) {
		this.hero = hero;
		this.skillSlot = skillSlot;
		show();
	}

	@Override
	protected final void initViews() {
		super.initFrame("修习技能");
	}

	@Override
	protected final ListAdapter createAdapter() {
		// hero and skillSlot are null here unless bindHero ran first.
		HeroSkillAdapter skillAdapter = new HeroSkillAdapter(hero, skillSlot);
		// Every cached entry is read and cast to UnitStats. A skill cached at ranks 1 to 3 shows
		// once, through its rank-1 entry.
		for (Object skillId : CacheManager.villageCache.getKeys()) {
			try {
				// a skill is learned at its first level
				UnitStats skill = (UnitStats) CacheManager.villageCache.get(skillId);
				if (skill.getRank() == 1)
					skillAdapter.addItem(skill);
			} catch (GameException e) {
			}
		}
		return skillAdapter;
	}
}
