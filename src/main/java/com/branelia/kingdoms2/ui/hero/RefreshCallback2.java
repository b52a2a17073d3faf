/*
 * Runs once a stamina recovery request finishes and redraws the setoff page's hero panel, but only
 * if the header has already created one.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class RefreshCallback2 implements Refreshable {
    final CostCheckCallback parent;

    @Override
    public final void refresh() {
        if (parent.page.panel != null) {
            parent.page.panel.refresh();
        }
    }

    RefreshCallback2(CostCheckCallback parent) {
        this.parent = parent;
    }
}
