/*
 * Primary-button handler used when the player is on the defending side; like DetailButtonListener,
 * it calls openWarDetail.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class DetailLinkListener implements View.OnClickListener {
    final WarInfoView owner;

    @Override
    public final void onClick(final View source) {
        owner.openWarDetail();
    }

    DetailLinkListener(final WarInfoView owner) {
        this.owner = owner;
    }

}
