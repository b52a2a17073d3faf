package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;

/**
 * Image alert for a star rise. Its bindContent() only calls cancel().
 */
public final class HeroEvolveAlert extends ImageDialog {
   @Override
   protected final void bindContent() {
      this.cancel();
   }

   @Override
   protected final int getIconRes() {
      return R.drawable.hero_evolve;
   }
}
