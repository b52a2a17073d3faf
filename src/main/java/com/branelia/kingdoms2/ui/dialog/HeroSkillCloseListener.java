/*
 * Close-button handler for HeroSkillDialog; a click only cancels the dialog it was created with.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class HeroSkillCloseListener implements View.OnClickListener {
   final HeroSkillDialog dialog;

   HeroSkillCloseListener(HeroSkillDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.cancel();
   }
}
