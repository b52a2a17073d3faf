/*
 * Handles the confirm button of the copy-opening dialog: it closes the dialog, then either opens a
 * recharge dialog or goes on to confirm the setoff with the given cost.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.dialog.ResetChargeDialog;

final class CopyConfirmListener implements View.OnClickListener {

    final boolean isGold;
    final int cost;
    final SetoffCopyDialog dialog;
    final SetoffPage page;

    CopyConfirmListener(SetoffCopyDialog dialog1, SetoffPage page, boolean isGold, int cost1) {
        dialog = dialog1;
        this.page = page;
        this.isGold = isGold;
        cost = cost1;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        // Only a gold-paid opening checks the balance; with isGold false the item path goes ahead
        // even when currency is below cost.
        if (isGold && GameState.session.getCurrency() < cost) {
            new ResetChargeDialog().show();
        } else
            dialog.page.confirmSetoff(cost);
    }
}
