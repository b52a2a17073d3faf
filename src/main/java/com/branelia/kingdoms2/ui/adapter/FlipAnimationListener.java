/*
 * Gives the card flip stage listeners empty start and repeat handlers, so each subclass only has
 * to implement onAnimationEnd.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.animation.Animation;

/**
 * Base of the card flip stages: each stage acts only when its animation ends.
 */
abstract class FlipAnimationListener implements Animation.AnimationListener {

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
