/*
 * Click handler that closes the gender dialog and writes genderNames[0] into its option view. The
 * tag is the name index plus one, so index 0 gives tag 1.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

final class GenderChoiceOneListener implements View.OnClickListener {
   final GenderSelectDialog owner;

   GenderChoiceOneListener(GenderSelectDialog dialog) {
      this.owner = dialog;
   }
   
   @Override
   public void onClick(View v) {
      owner.cancel();
      ViewUtils.setViewText(owner.optionView, GameContext.genderNames[0]);
      owner.optionView.setTag(1);
   }
}
