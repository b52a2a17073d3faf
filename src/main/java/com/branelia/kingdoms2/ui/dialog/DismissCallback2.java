/*
 * Callback that, when refreshed, dismisses the inner dialog held by the given CitySearchDialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class DismissCallback2 implements Refreshable {

    final CitySearchDialog dialog;

    DismissCallback2(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void refresh() {
        dialog.dialog.dismiss();
    }
}
