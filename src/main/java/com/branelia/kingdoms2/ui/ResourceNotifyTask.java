/*
 * Runnable that adds a GuildNotice for the given clan invite to the owning NotifyBar when it runs.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.model.ClanInvite;

final class ResourceNotifyTask implements Runnable {
	final ClanInvite resource;
	final NotifyBar owner;

	ResourceNotifyTask(NotifyBar bar, ClanInvite invite) {
		this.owner = bar;
		this.resource = invite;
	}

	public final void run() {
		this.owner.addNotify(new GuildNotice(owner, resource));
	}
}
