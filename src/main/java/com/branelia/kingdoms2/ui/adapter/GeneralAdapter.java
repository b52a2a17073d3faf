/*
 * Supplies one hero's skill text and tap handling to HeroSkillAdapter2. Descriptions come from
 * CsvReader for that hero, and tapping a skill opens either its detail alert or the learning page.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.ui.dialog.HeroSkillAlert;
import com.branelia.kingdoms2.ui.hero.SkillLearnPage;
import com.branelia.kingdoms2.helper.CsvReader;

public final class GeneralAdapter extends HeroSkillAdapter2{
	
	private Hero hero;
	
	public GeneralAdapter(Hero hero){
		this.hero = hero;
	}

	@Override
	protected final String getSkillDesc(UnitStats item) {
		// Returns empty text when either the hero or the skill is null, so the description lookup
		// never runs without both.
		return hero != null && item != null ? CsvReader.getEffectDesc(hero, item) : "";
	}

	@Override
	protected final void onSkillSelected(Building2 building) {
		if(hero != null){
			// Learned skills open an alert built with the UnitStats cached under the skill.
			// Unlearned ones open SkillLearnPage for this hero instead. With a null hero, taps do
			// nothing.
			if(building.isLearned()){
				UnitStats place = CacheManager.villageCache.get(building.getSkill());
				new HeroSkillAlert(hero, building, place).bindDialog();
			}else
				new SkillLearnPage().bindHero(hero, building);
		}
	}
}
