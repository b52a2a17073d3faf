/*
 * In prepare it writes the pair's second value as the view's text and stores its first value as
 * the view's tag.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.IntPair;

public final class TagEffect extends AnimatedView {
    private IntPair unitInfo;

    public TagEffect (View view, Animation anim, IntPair unitInfo) {
        super(view, anim, false);
        this.unitInfo = unitInfo;
    }

    @Override
    protected void prepare() {
        ViewUtils.setViewText(view, unitInfo.second);
        // ClearTagEffect resets this tag to -1.
        view.setTag(unitInfo.first);
    }
}
