/*
 * Evolve-button handler for HeroLevelUpDialog: a click cancels the dialog, then opens an
 * OpenCurrentItemAction built from the dialog's new hero.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.ui.hero.OpenCurrentItemAction;

final class HeroLevelUpEvolveListener implements View.OnClickListener {
   final HeroLevelUpDialog dialog;

   HeroLevelUpEvolveListener(HeroLevelUpDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.cancel();
      (new OpenCurrentItemAction(this.dialog.newHero)).open();
   }
}
