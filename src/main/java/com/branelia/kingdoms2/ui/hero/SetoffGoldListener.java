/*
 * Handles the gold button of the setoff confirmation. It closes the dialog, then opens a recharge
 * dialog when currency is below the stage's getExpReward price; otherwise it starts the setoff
 * with the stored troop mode and 1 as the last argument.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.dialog.ResetChargeDialog;

final class SetoffGoldListener implements View.OnClickListener {
    final SetoffConfirmDialog dialog;
    final int troopMode;
    final SetoffPage page;

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        // The price compared here is the same value the confirm dialog printed on this button's
        // label.
        if (GameState.session.getCurrency() < dialog.page.army
                .getExpReward(dialog.page.target.value))
            new ResetChargeDialog().show();
        else {
            dialog.page.startSetoff(troopMode, 1);
        }
    }

    SetoffGoldListener(SetoffConfirmDialog dialog, SetoffPage page, int troopMode) {
        this.dialog = dialog;
        this.page = page;
        this.troopMode = troopMode;
    }
}
