/*
 * Opens a skill dialog for one enemy hero row on the demon gate page, passing the hero's skills
 * and entries with -1 as the third argument.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.ui.dialog.SkillDialog;

final class HeroDetailClickListener implements View.OnClickListener {
    final DemonGateDetail page;
    final Garrison hero;

    HeroDetailClickListener(DemonGateDetail page, Garrison hero) {
        this.page = page;
        this.hero = hero;
    }

    @Override
    public void onClick(View v) {
        new SkillDialog(hero.getSkills(), hero.getEntries(), -1).bindDialog();
    }
}
