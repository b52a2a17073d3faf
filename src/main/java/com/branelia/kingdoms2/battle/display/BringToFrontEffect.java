/*
 * Raises its view above its siblings in prepare and sets the knight.ogg sound when constructed;
 * the show and hide overrides only pass through to AnimatedView.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;

public final class BringToFrontEffect extends AnimatedView {

    public BringToFrontEffect (View view, Animation anim) {
        super(view, anim, false);
        this.setSound("knight.ogg");
    }

    @Override
    protected void prepare() {
        view.bringToFront();
    }

    @Override
    protected void show() {
        super.show();
    }

    @Override
    protected void hide() {
        super.hide();
    }
}
