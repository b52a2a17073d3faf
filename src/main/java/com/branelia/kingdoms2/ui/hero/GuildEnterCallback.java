package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.background.UpdateDownloader;
import com.branelia.kingdoms2.core.GameContext;

final class GuildEnterCallback implements Refreshable {

    final GuildPanel owner;

    GuildEnterCallback(GuildPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void refresh() {
        // Without a linked account, log in before downloading through the activity; otherwise
        // download from the update URL and reload.
        if (GameContext.getSession().getLinkedAccount() == null) {
            GameContext.getSession().ensureLogin();
            new UpdateDownloader(owner.parent.getActivity()).startDownload();
        } else {
            new UpdateDownloader(owner.parent.getUpdateInfo().getUrl())
                    .startDownload();
            owner.parent.reload();
        }
    }
}
