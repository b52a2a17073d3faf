package com.branelia.kingdoms2.ui.hero;

import android.view.View;

/**
 * Click handler that opens a new LuckyWheelHelpDialog on every click, built for its
 * LuckyWheelScreen.
 */
final class ShowDialogClickListener implements View.OnClickListener {

    final LuckyWheelScreen panel;

    ShowDialogClickListener(LuckyWheelScreen panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        new LuckyWheelHelpDialog().open();
    }
}
