/*
 * Resets its view's tag to -1 in onAnimationDone, replacing any tag such as the unit id that
 * TagEffect stores.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;

public final class ClearTagEffect extends AnimatedView {
    public ClearTagEffect (View view, Animation anim) {
        super(view, anim, true);
    }

    @Override
    protected void onAnimationDone() {
        view.setTag(-1);
    }
}
