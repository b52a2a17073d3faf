/*
 * Click handler that closes the gender dialog and writes genderNames[1] into its option view. The
 * tag is the name index plus one, so index 1 gives tag 2.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

final class GenderChoiceTwoListener implements View.OnClickListener {
   final GenderSelectDialog owner;

   GenderChoiceTwoListener(GenderSelectDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public void onClick(View v) {
      owner.cancel();
      ViewUtils.setViewText(owner.optionView, GameContext.genderNames[1]);
      owner.optionView.setTag(2);
   }
}
