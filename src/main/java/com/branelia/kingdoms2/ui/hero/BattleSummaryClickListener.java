/*
 * Primary-button handler for the fallback case in WarInfoView.initViews; shows owner.battle's army
 * through the view's context.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class BattleSummaryClickListener implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        owner.context.showArmy(owner.battle);
    }

    BattleSummaryClickListener(final WarInfoView owner) {
        this.owner = owner;
    }

}
