/*
 * Opens the troop detail dialog for one enemy troop row; DemonGateDetail attaches it to that row's
 * icon group with the troop's ItemData.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class TroopInfoClickListener implements View.OnClickListener {
    final DemonGateDetail page;
    final ItemData troop;

    TroopInfoClickListener(DemonGateDetail page, ItemData troop) {
        this.page = page;
        this.troop = troop;
    }

    @Override
    public void onClick(View v) {
        new DetailDialog().showTroop(troop);
    }
}
