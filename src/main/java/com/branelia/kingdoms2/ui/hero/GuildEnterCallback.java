package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.background.UpdateDownloader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;

final class GuildEnterCallback implements Refreshable {

    final GuildPanel owner;

    GuildEnterCallback(GuildPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void refresh() {
        // Without a kept account, the session is kept as it (LoginInvoker then reuses it) before
        // downloading; otherwise download and reload. The start screen hears the download's
        // progress.
        if (GameContext.cachedUser == null) {
            GameContext.cachedUser = GameState.session;
            new UpdateDownloader(owner.parent).startDownload();
        } else {
            new UpdateDownloader(owner.parent).startDownload();
            owner.parent.reload();
        }
    }
}
