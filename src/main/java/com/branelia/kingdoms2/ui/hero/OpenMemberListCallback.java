/*
 * Refreshable built for a GuildPanel; each refresh creates and starts a new
 * DeleteSDCardImgInvoker.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.invoker.DeleteSDCardImgInvoker;

final class OpenMemberListCallback implements Refreshable {

    final GuildPanel owner;

    OpenMemberListCallback(GuildPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void refresh() {
        new DeleteSDCardImgInvoker().start();
    }
}
