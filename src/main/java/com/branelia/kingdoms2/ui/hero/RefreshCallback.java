/*
 * Refreshable that passes each refresh on to its LuckyWheelScreen by calling that screen's
 * refreshView.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class RefreshCallback implements Refreshable {

    final LuckyWheelScreen panel;

    RefreshCallback(LuckyWheelScreen panel) {
        this.panel = panel;
    }

    @Override
    public final void refresh() {
        panel.refreshView();
    }
}
