/*
 * Lays out a troop portrait panel on the left or right side in prepare. The panel is
 * bottom-anchored and as wide as the portrait. The child amy gets the portrait at its exact size,
 * and the child shadow gets troop_shadow, stretched when the portrait is wider. The view must
 * contain children with ids amy and shadow.
 */
package com.branelia.kingdoms2.battle.display;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class TroopPortraitEffect extends AnimatedView {
    private Drawable portrait;
    private boolean  isLeft;

    public TroopPortraitEffect (View view, boolean left, Animation anim, Drawable icon) {
        super(view, anim, false);
        this.portrait = icon;
        this.isLeft = left;
    }

    @Override
    protected void prepare() {
        ViewUtils.makeInvisible(view);
        int bottom = view.getBottom();
        // Bottom stays fixed and the top is raised by the portrait's intrinsic height.
        int top = bottom - portrait.getIntrinsicHeight();
        int offset = portrait.getIntrinsicWidth();
        // The left side puts the left edge at the scaled offset and extends right by the portrait
        // width; the right side puts the right edge there and subtracts the width, using the
        // right-margin helper instead.
        if (isLeft) {
            // GameContext.density is applied, so 40 becomes 60 at scale 1.5.
            int left = (int) (40f * GameContext.density);
            int right = left + offset;
            ViewUtils.setBottomLeftMargin(view, left);
            view.layout(left, top, right, bottom);
        } else {
            int right = (int) (40f * GameContext.density);
            int left = right - offset;
            ViewUtils.setBottomRightMargin(view, right);
            view.layout(left, top, right, bottom);
        }
        View amy = view.findViewById(R.id.amy);
        amy.setBackgroundDrawable(portrait);
        // The amy child takes exactly the portrait's intrinsic size, so the portrait is drawn
        // unscaled.
        amy.getLayoutParams().width = portrait.getIntrinsicWidth();
        amy.getLayoutParams().height = portrait.getIntrinsicHeight();

        View shadow = view.findViewById(R.id.shadow);
        shadow.setBackgroundResource(R.drawable.troop_shadow);
        // The shadow is reset to WRAP_CONTENT on every prepare, so a width stretched for an
        // earlier, wider portrait does not carry over.
        shadow.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        shadow.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Drawable d = GameContext.getInstance().getDrawable(R.drawable.troop_shadow);
        // Only a portrait wider than the shadow drawable stretches it. The height is scaled by the
        // same ratio: a 120-wide portrait with an 80x20 shadow gives multi 1.5 and a height of 30.
        if (portrait.getIntrinsicWidth() > d.getIntrinsicWidth()) {
            shadow.getLayoutParams().width = portrait.getIntrinsicWidth();
            android.view.ViewGroup.LayoutParams params = shadow.getLayoutParams();
            // The float cast keeps the ratio fractional; plain int division would give 1.
            float multi = (float) portrait.getIntrinsicWidth() / d.getIntrinsicWidth();
            params.height = (int) (d.getIntrinsicHeight() * multi);
        }
    }
}
