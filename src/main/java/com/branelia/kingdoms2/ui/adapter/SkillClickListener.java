/*
 * On a row tap, opens a new HeroSkillAlert for the tapped skill, reading the hero and skillSource
 * from the owner HeroSkillAdapter at click time.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.ui.dialog.HeroSkillAlert;

final class SkillClickListener implements View.OnClickListener {
	final HeroSkillAdapter owner;
	private UnitStats skill;

	public SkillClickListener(HeroSkillAdapter owner, UnitStats skill) {
		this.owner = owner;
		this.skill = skill;
	}

	@Override
	public void onClick(View v) {
		new HeroSkillAlert(owner.hero,owner.skillSource, skill).bindDialog();
	}
}
