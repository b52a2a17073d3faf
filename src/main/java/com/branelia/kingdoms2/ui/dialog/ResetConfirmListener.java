/*
 * Handles the confirm button by closing the dialog and then choosing a path. It starts an item
 * reset, or a gold reset if the session currency covers the cost, or else shows the recharge
 * prompt.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class ResetConfirmListener implements android.view.View.OnClickListener
{
    final int cost;
    final ResetConfirmDialog dialog;
    ResetConfirmListener(ResetConfirmDialog dialog, int cost)
    {
        this.cost = cost;
        this.dialog = dialog;
    }

    // mode 1 pays with items, mode 2 pays with gold
    @Override
    public final void onClick(View v)
    {
        dialog.cancel();
        if (!dialog.needGold)
            new ResetTask(dialog, dialog.copy, 1).start();
        else if (GameState.session.getCurrency() >= cost)
        {
            new ResetTask(dialog, dialog.copy, 2).start();
        }
        else
            new ResetChargeDialog().show();
    }
}
