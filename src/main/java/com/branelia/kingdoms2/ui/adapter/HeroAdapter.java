/*
 * Gives HeroSkillAdapter2 skill descriptions built from every army group of a march, and opens a
 * skill dialog when an unlocked skill is tapped.
 */
package com.branelia.kingdoms2.ui.adapter;

import java.util.List;

import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.model.ArmyGroup;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.ui.dialog.HeroSkillDialog;
import com.branelia.kingdoms2.helper.CsvReader;

public final class HeroAdapter extends HeroSkillAdapter2{
	
	private MarchInfo marchInfo;
	
	public HeroAdapter(MarchInfo marchInfo){
		this.marchInfo = marchInfo;
	}

	@Override
	protected final String getSkillDesc(UnitStats item) {
		if(marchInfo == null || item == null)
			return "";
		List<ArmyGroup> entries = marchInfo.getArmyGroups();
		// A missing march, a missing skill, or a null or empty group list yields empty text.
		if(entries == null || entries.size() == 0)
			return "";
		StringBuffer sb = new StringBuffer();
		for(final ArmyGroup entry : entries){
			// Each group adds one line ended by an HTML line break, so two groups give two lines
			// followed by a trailing break.
			sb.append(CsvReader.getEffectDesc(entry, item) + "<br/>");
		}
		return sb.toString();
	}

	@Override
	protected final void onSkillSelected(Building2 building) {
		// Taps are ignored on locked skills or when there is no march.
		if(marchInfo != null && building.isUnlocked()){
			new HeroSkillDialog(building.getSkill(), getSkillDesc(building.getSkill())).bindDialog();
		}
	}

}
