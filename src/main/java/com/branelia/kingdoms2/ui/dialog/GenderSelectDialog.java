/*
 * Button-only dialog for choosing a gender filter; createContent supplies no content view. Each
 * button's listener writes its choice into optionView.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;

public final class GenderSelectDialog extends CustomDialog {

   View optionView;
   
   public GenderSelectDialog(View optionView){
      super("性别选择", 0);
      this.optionView = optionView;
   }

   @Override
   protected View createContent() {
      return null;
   }
   
   @Override
   public void bindDialog() {
      // Slot order is not tag order: slot 0 shows genderNames[1] (tag 2) and slot 1 shows
      // genderNames[0] (tag 1).
      addButton(0, GameContext.genderNames[1], new GenderChoiceTwoListener(this));
      addButton(1, GameContext.genderNames[0], new GenderChoiceOneListener(this));
      addButton(2, "不限", new GenderChoiceAnyListener(this));
      super.bindDialog();
   }
}
