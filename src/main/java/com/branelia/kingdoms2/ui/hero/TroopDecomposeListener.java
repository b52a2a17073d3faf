/*
 * Click handler for TroopDialog's decompose button; it opens a HeroDecomposeDialog for the hero
 * read from the dialog at click time.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.HeroDecomposeDialog;

final class TroopDecomposeListener implements View.OnClickListener {
    final TroopDialog troopDialog;

    TroopDecomposeListener(TroopDialog troopDialog) {
        this.troopDialog = troopDialog;
    }

    @Override
    public final void onClick(View v) {
        new HeroDecomposeDialog(troopDialog.hero).bindDialog();
    }
}
