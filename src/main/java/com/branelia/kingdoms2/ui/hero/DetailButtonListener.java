/*
 * Primary-button handler used when the player is on the attacking side; it calls
 * WarInfoView.openWarDetail.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class DetailButtonListener implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        owner.openWarDetail();
    }

    DetailButtonListener(final WarInfoView owner) {
        this.owner = owner;
    }

}
