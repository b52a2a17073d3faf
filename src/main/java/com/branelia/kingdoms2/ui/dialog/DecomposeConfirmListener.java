/*
 * Confirm-button handler for HeroDecomposeDialog: a click first cancels the dialog, then starts a
 * DismissGeneralInvoker built from the dialog's package-visible hero field.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.invoker.DismissGeneralInvoker;

final class DecomposeConfirmListener implements View.OnClickListener {
   final HeroDecomposeDialog dialog;

   DecomposeConfirmListener(HeroDecomposeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.cancel();
      (new DismissGeneralInvoker(this.dialog.hero)).start();
   }
}
