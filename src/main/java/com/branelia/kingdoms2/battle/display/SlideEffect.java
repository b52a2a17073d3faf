/*
 * Moves its view by a fixed horizontal distance once the animation finishes, making the move
 * permanent in the layout.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.helper.ViewUtils;

public final class SlideEffect extends AnimatedView {
    private int       distance;

    public SlideEffect (View view, Animation anim, int distance) {
        super(view, anim, false);
        this.distance = distance;
    }

    @Override
    protected void onAnimationDone() {
        // Animation transforms affect only drawing, so the animation is cleared before the real
        // bounds are moved; otherwise both offsets would add up on screen.
        view.clearAnimation();
        int width = view.getWidth();
        int height = view.getHeight();
        // A positive distance shifts the left edge right. Zero or a negative value shifts the
        // right edge: right 500, distance -100, width 80 gives bounds 320 to 400, and distance 0
        // leaves the view in place.
        if (distance > 0){
            int left = view.getLeft() + distance;
            int top = view.getTop();
            ViewUtils.setBottomLeftMargin(view, left);
            view.layout(left, top, left + width, top + height);
        } else {
            int right = view.getRight() + distance;
            int top = view.getTop();
            ViewUtils.setBottomLeftMargin(view, right - width);
            view.layout(right - width, top, right, top + height);
        }
    }

}
