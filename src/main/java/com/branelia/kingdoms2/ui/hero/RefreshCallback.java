package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class RefreshCallback implements Refreshable {

    final LuckyWheelPage panel;

    RefreshCallback(LuckyWheelPage panel) {
        this.panel = panel;
    }

    @Override
    public final void refresh() {
        // Every refresh is forwarded unchanged to the page's own refresh.
        panel.refreshPage();
    }
}
