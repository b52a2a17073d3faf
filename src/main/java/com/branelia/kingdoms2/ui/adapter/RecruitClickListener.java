/*
 * Opens GameContext's status view for the StatusEntry it was created with whenever its view is
 * tapped.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.StatusEntry;

final class RecruitClickListener implements View.OnClickListener {
   final BuildingTypeAdapter adapter;
   final StatusEntry target;

   RecruitClickListener(BuildingTypeAdapter adapter, StatusEntry target) {
      this.adapter = adapter;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      GameContext.getInstance().showStatus(this.target);
   }
}
