/*
 * Handles a tap on a recruit card. If the user has less currency than the price fixed when the
 * listener was made, it opens a PlantAmountDialog for that price; otherwise it starts a BuyTask
 * for the card's Config.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Config;
import com.branelia.kingdoms2.ui.dialog.PlantAmountDialog;

final class BuyClickListener implements View.OnClickListener {
   final RecruitAdapter adapter;
   private Config item;
   private int price;

   public BuyClickListener(RecruitAdapter adapter, Config item, int price) {
      this.adapter = adapter;
      this.item = item;
      this.price = price;
   }

   @Override
   public final void onClick(View view) {
      if(GameState.session.getCurrency() < this.price) {
         (new PlantAmountDialog(this.price)).bindDialog();
      } else {
         (new BuyTask(this.adapter, view, this.item)).start();
      }

   }
}
