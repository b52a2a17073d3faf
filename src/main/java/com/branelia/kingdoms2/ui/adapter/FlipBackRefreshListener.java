/*
 * Ends the card flip by calling notifyDataSetChanged, so the grid redraws every card, including
 * the newly revealed one, from the adapter's data.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.animation.Animation;

final class FlipBackRefreshListener extends FlipAnimationListener {
   final RecruitAdapter adapter;

   FlipBackRefreshListener(RecruitAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.adapter.notifyDataSetChanged();
   }
}
