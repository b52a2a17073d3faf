/*
 * Opens a new HeroListWindow on each click and keeps the TavernPage that created it.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class HeroReviewClickListener implements android.view.View.OnClickListener {
   final TavernPage page;

   HeroReviewClickListener(TavernPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      (new HeroListWindow()).open();
   }
}
