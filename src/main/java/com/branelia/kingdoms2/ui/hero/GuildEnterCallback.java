package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.background.UpdateDownloader;
import com.branelia.kingdoms2.cache.GameState;

final class GuildEnterCallback implements Refreshable {

    final GuildPanel owner;

    GuildEnterCallback(GuildPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void refresh() {
        // Without a linked account, log in before downloading; otherwise download and reload.
        // The start screen hears the download's progress.
        if (GameState.session.getLinkedAccount() == null) {
            GameState.session.ensureLogin();
            new UpdateDownloader(owner.parent).startDownload();
        } else {
            new UpdateDownloader(owner.parent).startDownload();
            owner.parent.reload();
        }
    }
}
