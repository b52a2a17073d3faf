package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.AttributeInfoDialog;

/**
 * Left button handler. Each click opens a new AttributeInfoDialog.
 */
final class InfoClickListener implements View.OnClickListener {
    final EnhanceScreen screen;

    InfoClickListener(EnhanceScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        new AttributeInfoDialog().show();
    }
}
