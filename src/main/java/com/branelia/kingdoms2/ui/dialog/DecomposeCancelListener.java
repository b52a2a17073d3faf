/*
 * Click handler holding its HeroDecomposeDialog; a click only cancels that dialog and does nothing
 * else.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class DecomposeCancelListener implements View.OnClickListener {
   final HeroDecomposeDialog dialog;

   DecomposeCancelListener(HeroDecomposeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.cancel();
   }
}
