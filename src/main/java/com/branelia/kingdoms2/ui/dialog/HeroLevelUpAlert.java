package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;

/**
 * Image alert shown after a level rise. Its bindContent() only calls cancel().
 */
public final class HeroLevelUpAlert extends ImageDialog {
   @Override
   protected final void bindContent() {
      this.cancel();
   }

   @Override
   protected final int getIconRes() {
      return R.drawable.hero_level_up;
   }
}
