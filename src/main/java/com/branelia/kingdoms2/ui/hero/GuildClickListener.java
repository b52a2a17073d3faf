/*
 * Click handler for the guild text on the player's own profile; it opens a DetailDialog for the
 * currently selected reinforcement id without using owner.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class GuildClickListener implements View.OnClickListener {
    final UserInfoView owner;

    @Override
    public final void onClick(final View source) {
        new DetailDialog().open(GameState.reinforcements.getSelectedId());
    }

    GuildClickListener(final UserInfoView owner) {
        this.owner = owner;
    }

}
