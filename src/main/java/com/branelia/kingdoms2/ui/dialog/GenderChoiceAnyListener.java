/*
 * Click handler that closes the gender dialog and writes the no-preference choice into its option
 * view, with text 不限 and tag 0.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.helper.ViewUtils;

final class GenderChoiceAnyListener implements View.OnClickListener {
   final GenderSelectDialog owner;

   GenderChoiceAnyListener(GenderSelectDialog dialog) {
      this.owner = dialog;
   }
   
   @Override
   public void onClick(View v) {
      owner.cancel();
      ViewUtils.setViewText(owner.optionView, "不限");
      owner.optionView.setTag(0);
   }
}
