/*
 * Gives its view a fixed background drawable and a sound, and can move the view to a set
 * horizontal offset sized to that drawable.
 */
package com.branelia.kingdoms2.battle.display;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.helper.ViewUtils;

public final class DrawableEffect extends AnimatedView {
    private Drawable      background;
    private int           offsetX;

    public DrawableEffect (View view, Animation anim, Drawable background, int offsetX, String sound) {
        super(view, anim, true);
        this.background = background;
        this.offsetX = offsetX;
        this.setSound(sound);
    }

    @Override
    protected void prepare() {
        view.setBackgroundDrawable(background);
        // An offset of 0 keeps the current layout and only swaps the background; a non-zero offset
        // also sets the bounds directly.
        if (offsetX != 0) {
            ViewUtils.setBottomLeftMargin(view, offsetX);
            int left = offsetX;
            int right = offsetX + background.getIntrinsicWidth();
            // Keeps the current bottom edge and grows upward: bottom 300 with a 64-pixel-high
            // drawable gives top 236, and width equals the drawable's intrinsic width.
            int bottom = view.getBottom();
            int top = bottom - background.getIntrinsicHeight();
            view.layout(left, top, right, bottom);
        }
    }
}
