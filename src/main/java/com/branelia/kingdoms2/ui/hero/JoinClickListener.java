/*
 * Secondary-button handler for a player on a side: opens a BuyGodSoldiersPanel for the war and
 * sets firstLoad so the next refresh rebuilds the lists.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class JoinClickListener implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        new BuyGodSoldiersPanel().setTroopInfo(owner.war);
        owner.firstLoad = true;
    }

    JoinClickListener(final WarInfoView owner) {
        this.owner = owner;
    }

}
