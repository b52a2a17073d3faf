/*
 * Handles the paid-evolve button of the shortage dialog: it closes that dialog, then starts a mode
 * 2 evolve request for the window the dialog belongs to.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class AlertRmbClickListener implements View.OnClickListener {
    final EvolveAlertDialog dialog;
    final HeroEvolveWindow owner;

    AlertRmbClickListener(EvolveAlertDialog alertDialog, HeroEvolveWindow window) {
        dialog = alertDialog;
        owner = window;
    }

    @Override
    public final void onClick(View view) {
        // Closed first; the byte argument only picks the mode 2 constructor.
        dialog.close();
        new HeroEvolveTask(dialog.owner, (byte)0).start();
    }
}
