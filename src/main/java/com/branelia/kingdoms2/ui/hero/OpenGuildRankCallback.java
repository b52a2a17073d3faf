/*
 * Refreshable built for a GuildPanel; each refresh creates and starts a new DeleteCfgInvoker.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.invoker.DeleteCfgInvoker;

final class OpenGuildRankCallback implements Refreshable {

    final GuildPanel owner;

    OpenGuildRankCallback(GuildPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void refresh() {
        new DeleteCfgInvoker().start();
    }
}
