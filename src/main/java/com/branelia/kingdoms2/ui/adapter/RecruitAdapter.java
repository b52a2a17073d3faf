/*
 * Supplies the grid of recruit cards for a battle and holds the state shared with the buy flow.
 * getView() shows each Config either face-down with a price and a BuyClickListener, or face-up
 * with its unit name, icon and count. BuyTask later updates priceRate, summaryText and the card's
 * detail, and uses backAnim and frontAnim for the reveal. Prices scale the priceRate maximum by
 * the side's power.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AddressCallback;
import com.branelia.kingdoms2.background.UrlIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.model.Config;
import com.branelia.kingdoms2.model.Range;

public final class RecruitAdapter extends ListAdapter {
   /**
    * One animation object serves every card; BuyTask and FlipFrontListener set its listener before
    * each start.
    */
   Animation backAnim;
   BattleInfo2 fiefState;
   Animation frontAnim;
   AddressCallback messageLog;
   Range priceRate;
   /**
    * Last computed card price, recalculated in getView and handed to new BuyClickListeners.
    */
   private int price;
   String summaryText;

   public RecruitAdapter(BattleInfo2 fiefState, AddressCallback messageLog) {
      this.fiefState = fiefState;
      this.messageLog = messageLog;
      this.backAnim = AnimationUtils.loadAnimation(GameContext.getContext(), R.anim.back_scale);
      this.frontAnim = AnimationUtils.loadAnimation(GameContext.getContext(), R.anim.front_scale);
   }

   @Override
   public final void bindView(View view, Object data, int position) {
   }

   @Override
   public final int getLayoutId() {
      return R.layout.buy_soldires_grid;
   }

   public final void setPriceRate(Range priceRate) {
      this.priceRate = priceRate;
   }

   public final String getSummaryText() {
      return this.summaryText;
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      SoldierGridHolder holder;
      if(view == null) {
         view = GameContext.getInstance().inflate(R.layout.buy_soldires_grid);
         holder = new SoldierGridHolder();
         holder.frontView = view.findViewById(R.id.front);
         holder.reverseView = view.findViewById(R.id.reverse);
         holder.armCountText = (TextView)view.findViewById(R.id.armCount);
         holder.armIcon = (ImageView)view.findViewById(R.id.armIcon);
         holder.armNameText = (TextView)view.findViewById(R.id.armName);
         holder.priceText = (TextView)view.findViewById(R.id.price);
         view.setTag(holder);
      } else {
         holder = (SoldierGridHolder)view.getTag();
      }

      // A recycled view may still hold an earlier card's visible face, listener or running flip,
      // so all of them are reset before binding.
      ViewUtils.hide(holder.reverseView);
      ViewUtils.hide(holder.frontView);
      view.setOnClickListener(null);
      view.clearAnimation();
      Config item = (Config)this.getItem(position);
      // With a positive effective value, only cards not yet enabled are face-down and buyable;
      // otherwise every card is face-up and still opens the buy flow on tap.
      if(this.fiefState.getSideHolder().getMilitaryInfo().getEffectiveValue() > 0) {
         if(!item.isEnabled()) {
            ViewUtils.show(holder.reverseView);
            ViewUtils.hide(holder.frontView);
            view.setOnClickListener(new BuyClickListener(this, item, this.price));
            if(this.priceRate != null) {
               int power = this.fiefState.getSideHolder().getMilitaryInfo().getEffectiveValue();
               double base = (double)power;
               // Power below 20000 counts as 20000, so price = max * max(power, 20000) / 20000.
               // For example max 50 with power 30000 gives 75, and with power 10000 gives 50.
               if(power < 20000) {
                  base = 20000.0D;
               }

               long rate = (long)this.priceRate.getMax();
               this.price = (int)((double)rate * base / 20000.0D);
               holder.priceText.setText("" + this.price);
            }
         } else {
            ViewUtils.hide(holder.reverseView);
            ViewUtils.show(holder.frontView);
            holder.armNameText.setText(item.detail.getName());
            new UrlIconLoader(item.detail.getIcon(), holder.armIcon);
            holder.frontView.setBackgroundResource(GameContext.getInstance().getIdentifier(item.detail.getLabel(), "drawable"));
            holder.armCountText.setText("x" + item.detail.getCount());
            view.setOnClickListener(null);
         }
      } else {
         ViewUtils.hide(holder.reverseView);
         ViewUtils.show(holder.frontView);
         holder.armNameText.setText(item.detail.getName());
         new UrlIconLoader(item.detail.getIcon(), holder.armIcon);
         holder.armCountText.setText("x" + item.detail.getCount());
         holder.frontView.setBackgroundResource(GameContext.getInstance().getIdentifier(item.detail.getLabel(), "drawable"));
         if(this.priceRate != null) {
            // Same price formula, but based on the battle's total power instead of the effective
            // value.
            double power = this.fiefState.getTotalPower();
            double base = power;
            if(power < 20000.0D) {
               base = 20000.0D;
            }

            long rate = (long)this.priceRate.getMax();
            this.price = (int)((double)rate * base / 20000.0D);
            holder.priceText.setText("" + this.price);
         }

         view.setOnClickListener(new BuyClickListener(this, item, this.price));
      }

      return view;
   }
}
