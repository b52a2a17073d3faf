package com.branelia.kingdoms2.ui.hero;

import android.view.View;

/**
 * Left button handler. Each click opens a new EffectDescPanel, the help page on effects.
 */
final class InfoClickListener implements View.OnClickListener {
    final EnhanceScreen screen;

    InfoClickListener(EnhanceScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        new EffectDescPanel().show();
    }
}
