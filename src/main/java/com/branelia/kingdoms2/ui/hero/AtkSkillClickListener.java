/*
 * Click handler for the attack side's skill strip: when the war has a first side, it opens a
 * SkillDialog with that side's skills and units.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.SkillDialog;

final class AtkSkillClickListener implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        if (owner.war.hasSide(true)) {
            new SkillDialog(owner.war.getFirstSideSkills(), owner.war
                    .getFirstSideUnits(), -1).bindDialog();
        }
    }

    AtkSkillClickListener(final WarInfoView owner) {
        this.owner = owner;
    }

}
