/*
 * Builds a skill banner on a ViewGroup: prepare gives it the troop_skill_bg background, centres it
 * over an anchor at that background's intrinsic size and fills the child named by R.id.name.
 * playSound then sets the stored icon drawable on the child with id icon, after the
 * battle_skill.ogg sound.
 */
package com.branelia.kingdoms2.battle.display;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class SkillBarEffect extends AnimatedView {
    private View          anchorView;
    private Drawable      background;
    private String        name;

    public SkillBarEffect (View view, View anchorView, Animation anim, Drawable background, String name) {
        super(view, anim, false);
        this.background = background;
        this.name = name;
        this.anchorView = anchorView;
        this.setSound("battle_skill.ogg");
    }

    @Override
    protected void prepare() {
        // The view must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup bg = (ViewGroup) view;
        view.setBackgroundResource(R.drawable.troop_skill_bg);
        int w = anchorView.getMeasuredWidth();
        int h = 0;
        int bgW = 0;
        // Reads back the background just set so its intrinsic size drives the bounds; if it is
        // null both width and height stay 0.
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            bgW = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        }
        // Anchor 240 wide with a 160-wide background gives offset 40, so the banner spans
        // anchor.left+40 to anchor.left+200.
        int offsetX = (w - bgW) >> 1;
        int left = anchorView.getLeft() + offsetX;
        int right = left + bgW;
        int bottom = anchorView.getBottom();
        int top = bottom - h;
        ViewUtils.setBottomLeftMargin(view, left);
        view.layout(left, top, right, bottom);
        ViewUtils.setViewText(bg.findViewById(R.id.name), name);
    }

    @Override
    protected void playSound() {
        super.playSound();
        ViewGroup bg = (ViewGroup) view;
        // The icon is filled here rather than in prepare, so it appears with the skill sound.
        ViewUtils.setBackground(bg.findViewById(R.id.icon), background);
    }

}
