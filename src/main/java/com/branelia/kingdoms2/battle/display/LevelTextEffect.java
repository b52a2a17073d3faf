/*
 * In prepare it can apply a horizontal offset, and in playSound it writes its text into the view
 * as plain HTML.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.branelia.kingdoms2.helper.ViewUtils;

public final class LevelTextEffect extends AnimatedView {
    private int       resId;
    private String    text;

    public LevelTextEffect (View view, Animation animation, String text, int resId) {
        super(view, animation, true);
        this.resId = resId;
        this.text = text;
    }

    @Override
    protected void prepare() {
        // The resId value is passed straight to setBottomLeftMargin as the offset; 0 skips the
        // call.
        if (resId != 0) {
            ViewUtils.setBottomLeftMargin(view, resId);
        }
    }

    @Override
    protected void playSound() {
        super.playSound();
        // The text is set in playSound, not in prepare, and only when the view is a TextView;
        // other view types keep their content.
        if (view instanceof TextView) {
            ViewUtils.setPlainHtmlText(view, text);
        }
    }
}
