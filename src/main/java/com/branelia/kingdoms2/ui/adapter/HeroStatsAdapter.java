/*
 * Gives HeroSkillAdapter2 skill descriptions gathered over all army groups of a garrison, and
 * opens a skill dialog for unlocked skills.
 */
package com.branelia.kingdoms2.ui.adapter;

import java.util.List;

import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.ArmyGroup;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.ui.dialog.HeroSkillDialog;
import com.branelia.kingdoms2.helper.CsvReader;

public final class HeroStatsAdapter extends HeroSkillAdapter2{
	
	private Garrison garrison;
	
	public HeroStatsAdapter(Garrison garrison){
		this.garrison = garrison;
	}

	@Override
	protected final String getSkillDesc(UnitStats item) {
		// Only a null garrison or a null skill returns empty text early. Otherwise the entry list
		// is iterated as returned, adding one line with a trailing break per group.
		if(garrison == null || item == null)
			return "";
		List<ArmyGroup> armyEntries = garrison.getEntries();
		StringBuffer sb = new StringBuffer();
		for(final ArmyGroup entry : armyEntries){
			sb.append(CsvReader.getEffectDesc(entry, item)).append("<br/>");
		}
		return sb.toString();
	}

	@Override
	protected final void onSkillSelected(Building2 building) {
		// Taps are ignored on locked skills or when there is no garrison.
		if(garrison != null && building.isUnlocked())
			new HeroSkillDialog(building.getSkill(), getSkillDesc(building.getSkill())).bindDialog();
	}

}
