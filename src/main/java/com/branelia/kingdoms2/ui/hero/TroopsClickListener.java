/*
 * Primary-button handler when the player can attack: opens a TroopDispatchPanel built from the
 * fief of the current city's building id, for the shown battle.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class TroopsClickListener implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        new TroopDispatchPanel().setup(GameState.fiefs.getItem(
                GameState.cityInfo.getBuildingId()).toPacket(), owner.battle, null,
                3);
    }

    TroopsClickListener(final WarInfoView owner) {
        this.owner = owner;
    }
}
