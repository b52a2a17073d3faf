/*
 * Handles a tap on an invite row by opening ConfirmDialog2 for the invited player, passing it a
 * CancelInviteClickListener for the same adapter and invite.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.GuildInvite;
import com.branelia.kingdoms2.ui.dialog.ConfirmDialog2;

final class InviteItemClickListener implements View.OnClickListener {
	final GuildInviteAdapter adapter;
	private GuildInvite invite;

	public InviteItemClickListener(GuildInviteAdapter adapter, GuildInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	public final void onClick(View view) {
		new ConfirmDialog2(invite.getPlayer(),
				new CancelInviteClickListener(adapter, invite)).bindDialog();
	}
}
