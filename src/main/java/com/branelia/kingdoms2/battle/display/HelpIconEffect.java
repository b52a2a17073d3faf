/*
 * Shows help text in its view during prepare, can size and move the view to the btl_help
 * drawable's dimensions, and in onAnimationDone sets the stored background on the anchor's child
 * with id amy.
 */
package com.branelia.kingdoms2.battle.display;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class HelpIconEffect extends AnimatedView {
    private View          anchorView;
    private Drawable      background;
    private int           offsetX;

    public HelpIconEffect (View view, Animation anim, View anchorView, Drawable background, int offsetX) {
        super(view, anim, true);
        this.anchorView = anchorView;
        this.background = background;
        this.offsetX = offsetX;
    }

    @Override
    protected void prepare() {
        ViewUtils.setPlainHtmlText(view, "#btl_help#");
        // Fetched only for its intrinsic size; it is never set as the view's background here.
        Drawable helpBg = GameContext.getInstance().getDrawable(R.drawable.btl_help);
        if (offsetX != 0) {
            int left = offsetX;
            int bottom = view.getBottom();
            int top = bottom - helpBg.getIntrinsicHeight();
            int right = offsetX + helpBg.getIntrinsicWidth();
            ViewUtils.setBottomLeftMargin(view, offsetX);
            view.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onAnimationDone() {
        // The anchor must contain a child with id amy, because findViewById returns null otherwise
        // and the next call would throw.
        View bg = anchorView.findViewById(R.id.amy);
        bg.setBackgroundDrawable(background);
    }
}
