/*
 * Recomputes DevourChooseWindow's gain and cost text whenever its adapter reports a change in the
 * selection.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class ChooseRefreshListener implements Refreshable {
    final DevourChooseWindow owner;

    ChooseRefreshListener(DevourChooseWindow devourWindow2) {
        owner = devourWindow2;
    }

    @Override
    public final void refresh() {
        owner.refreshCost();
    }
}
