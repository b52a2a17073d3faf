/*
 * Click handler that opens a new clan-creation dialog each time it is clicked, by calling
 * bindDialog on a fresh CreateClanScreen.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.CreateClanScreen;

final class CreateGuildClickListener implements View.OnClickListener {

    final GuildListPage page;

    CreateGuildClickListener(GuildListPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        new CreateClanScreen().bindDialog();
    }
}
