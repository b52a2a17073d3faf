/*
 * Click handler that, when the shown war has a city, starts a FetchByIdInvoker keyed by that
 * city's timestamp; before BattleLoadTask fills owner.war it does nothing.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.invoker.FetchByIdInvoker;

final class AllianceClickListener implements View.OnClickListener {
    final WarInfoView owner;
    @Override
    public final void onClick(final View source) {
        if (owner.war != null && owner.war.getCity() != null) {
            new FetchByIdInvoker(owner.war.getCity().getTimestamp()).start();
        }
    }
    
    AllianceClickListener(final WarInfoView owner) {
        this.owner = owner;
    }

    
}
