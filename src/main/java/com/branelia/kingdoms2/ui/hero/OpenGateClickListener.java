/*
 * Opens the army screen for the gate's entry; DemonGateDetail attaches this when the gate's battle
 * is active.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class OpenGateClickListener implements View.OnClickListener {
    final DemonGateDetail page;

    OpenGateClickListener(DemonGateDetail page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.context.showArmy(page.gateEntry);
    }

}
