/*
 * Primary-button handler when the player can defend. Unless the war lets the current user
 * reinforce, it opens a TroopDispatchPanel for the battle, with the same arguments as
 * TroopsClickListener.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class ReturnClickListener implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        if (!owner.war.canReinforce(GameState.session.getUserId())) {
            new TroopDispatchPanel().setup(GameState.fiefs.getItem(
                    GameState.cityInfo.getBuildingId()).toPacket(), owner.battle, null,
                    3);
        }
    }

    ReturnClickListener(final WarInfoView owner) {
        this.owner = owner;
    }

}
