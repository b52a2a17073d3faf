/*
 * Click handler that passes the skill slot captured for a row to the adapter's onSkillSelected,
 * leaving the reaction to the HeroSkillAdapter2 subclass.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.Building2;

final class SkillClickListener2 implements View.OnClickListener
{
    final HeroSkillAdapter2 adapter;
    private Building2 skill;
    
    public SkillClickListener2(final HeroSkillAdapter2 adapter, final Building2 skill) {
        this.adapter = adapter;
        this.skill = skill;
    }
    
    @Override
    public final void onClick(final View view) {
        this.adapter.onSkillSelected(this.skill);
    }
}
