/*
 * Handles the plain button of the setoff confirmation: it closes the dialog and starts the setoff
 * with the stored troop mode and 0 as the last argument, without checking currency.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class SetoffNormalListener implements View.OnClickListener {
    final SetoffConfirmDialog dialog;
    final int troopMode;
    final SetoffPage page;

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        dialog.page.startSetoff(troopMode, 0);
    }

    SetoffNormalListener(SetoffConfirmDialog dialog, SetoffPage page, int troopMode) {
        this.dialog = dialog;
        this.page = page;
        this.troopMode = troopMode;
    }
}
