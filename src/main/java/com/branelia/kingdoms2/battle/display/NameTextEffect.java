/*
 * Same shape as LevelTextEffect: prepare may apply an offset and playSound writes the text.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.branelia.kingdoms2.helper.ViewUtils;

public final class NameTextEffect extends AnimatedView {
    private int       level;
    private String    text;

    public NameTextEffect (View view, Animation animation, String text, int level) {
        super(view, animation, true);
        this.level = level;
        this.text = text;
    }

    @Override
    protected void prepare() {
        // The level value is used only as the offset passed to setBottomLeftMargin; 0 leaves the
        // position alone.
        if (level != 0) {
            ViewUtils.setBottomLeftMargin(view, level);
        }
    }

    @Override
    protected void playSound() {
        super.playSound();
        if (view instanceof TextView) {
            ViewUtils.setPlainHtmlText(view, text);
        }
    }
}
