package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;

/**
 * Image alert for a star rise. Its onFinish() only calls cancel().
 */
public final class HeroEvolveAlert extends ImageDialog {
   @Override
   protected final void onFinish() {
      this.cancel();
   }

   @Override
   protected final int getImageResource() {
      return R.drawable.hero_evolve;
   }
}
