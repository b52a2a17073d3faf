/*
 * Handles a tap on an invite row's cancel control by opening a confirmation dialog that names the
 * invited player. Confirming hands off to CancelInviteConfirmCallback, which starts the server
 * request.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.GuildInvite;
import com.branelia.kingdoms2.ui.dialog.MessageDialog;

final class CancelInviteClickListener implements View.OnClickListener {
	final GuildInviteAdapter adapter;
	GuildInvite invite;

	public CancelInviteClickListener(GuildInviteAdapter adapter,
			GuildInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	public final void onClick(View v) {
		MessageDialog dlg = new MessageDialog("取消邀请");
		String target = invite.getPlayer().getLabel();
		// The player's label is wrapped in an HTML font tag so the prompt shows the name in the
		// k7_color9 resource color.
		target = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color9) + "'>" + target
				+ "</font>";
		// Nothing is sent to the server here; the request starts only when the dialog calls the
		// callback's refresh.
		dlg.showConfirm("你确定对" + target + "取消邀请么", new CancelInviteConfirmCallback(this));
	}
}
