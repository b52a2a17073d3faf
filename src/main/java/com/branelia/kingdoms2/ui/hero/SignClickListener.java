/*
 * Click handler for the guild text on another player's profile; opens a DetailDialog for the id
 * given by user.getPriority().
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class SignClickListener implements View.OnClickListener {
    final UserInfoView owner;

    @Override
    public final void onClick(final View source) {
        new DetailDialog().open(owner.user.getPriority().intValue());
    }

    SignClickListener(final UserInfoView owner) {
        this.owner = owner;
    }

}
