package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;

/**
 * Image alert shown after a level rise. Its onFinish() only calls cancel().
 */
public final class HeroLevelUpAlert extends ImageDialog {
   @Override
   protected final void onFinish() {
      this.cancel();
   }

   @Override
   protected final int getImageResource() {
      return R.drawable.hero_level_up;
   }
}
