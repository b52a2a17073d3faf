/*
 * Click handler for the defence side's skill strip. It opens a SkillDialog with the second side's
 * skills and units when that side exists or the battle carries a unit, passing the battle's unit
 * id.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.SkillDialog;

final class FightClickListener2 implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        if (owner.war.hasSide(false) || owner.battle.getUnit() != null) {
            new SkillDialog(owner.war.getSecondSideSkills(),
                    owner.war.getSecondSideUnits(),
                    owner.battle.getUnitId()).bindDialog();
        }
    }

    FightClickListener2(final WarInfoView owner) {
        this.owner = owner;
    }

}
