/*
 * Bridges the confirm dialog to the request: when the dialog invokes refresh, it starts a
 * CancelInviteTask for the listener's adapter and invite.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.background.Refreshable;

final class CancelInviteConfirmCallback implements Refreshable {
	final CancelInviteClickListener owner;

	CancelInviteConfirmCallback(CancelInviteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void refresh() {
		new CancelInviteTask(owner.adapter, owner.invite).start();
	}
}
