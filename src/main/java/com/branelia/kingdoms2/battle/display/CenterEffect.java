/*
 * Places its view centred horizontally on an anchor view and bottom-aligned with it, in prepare,
 * after hiding it through ViewUtils.makeInvisible.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.helper.ViewUtils;

public final class CenterEffect extends AnimatedView {
    private View          anchorView;

    public CenterEffect (View view, View anchorView, Animation anim) {
        super(view, anim, true);
        this.anchorView = anchorView;
    }

    @Override
    protected void prepare() {
        ViewUtils.makeInvisible(view);
        anchorView.getLayoutParams();
        // Half the measured width difference, via >> 1: anchor 200 wide and view 80 wide gives 60,
        // so the view spans anchor.left+60 to anchor.left+140.
        int offsetX = (anchorView.getMeasuredWidth() - view.getMeasuredWidth()) >> 1;
        int left = anchorView.getLeft() + offsetX;
        int right = left + view.getWidth();
        int bottom = anchorView.getBottom();
        // Top comes from the anchor's bottom minus the view's own height, so the two views share a
        // bottom edge.
        int top = bottom - view.getHeight();
        ViewUtils.setBottomLeftMargin(view, left);
        view.layout(left, top, right, bottom);
    }

    @Override
    protected void hide() {
        super.hide();
    }
}
