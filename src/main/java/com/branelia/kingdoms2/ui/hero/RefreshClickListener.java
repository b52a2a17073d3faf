/*
 * Handler for WarInfoView's left button: starts a new BattleLoadTask, which reloads the war and
 * refreshes the view on success.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final WarInfoView owner;
    @Override
    public final void onClick(final View source) {
        new BattleLoadTask(owner, (byte) 0).start();
    }
    RefreshClickListener(final WarInfoView owner) {
        this.owner = owner;
    }

    
}
