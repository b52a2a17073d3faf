/*
 * Runs when backAnim ends on a bought card. It removes the card's click listener, swaps the
 * reverse side for the front side and starts frontAnim with a FlipBackRefreshListener that
 * refreshes the grid. Nothing happens if no card view was given.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

final class FlipFrontListener extends FlipAnimationListener {
   final RecruitAdapter adapter;
   private View cardView;

   public FlipFrontListener(RecruitAdapter adapter, View cardView) {
      this.adapter = adapter;
      this.cardView = cardView;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      if(this.cardView != null) {
         this.cardView.getTag();
         this.cardView.setOnClickListener(null);
         ViewUtils.hide(this.cardView.findViewById(R.id.reverse));
         ViewUtils.show(this.cardView.findViewById(R.id.front));
         this.adapter.frontAnim.setAnimationListener(new FlipBackRefreshListener(this.adapter));
         this.cardView.startAnimation(this.adapter.frontAnim);
      }

   }
}
