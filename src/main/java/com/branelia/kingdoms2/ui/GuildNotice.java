/*
 * Shows a clan invite record as a row. On trigger it either opens GuildInviteDialog or shows a
 * message text built by the record itself.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.ui.dialog.GuildInviteDialog;

class GuildNotice implements Notice {
	final NotifyBar panel;
	private ClanInvite guild;

	public GuildNotice(NotifyBar panel, ClanInvite guild) {
		this.panel = panel;
		this.guild = guild;
	}

	@Override
	public void trigger() {
		// The checks run in the order joinable, leaving, removable, so only the first true one
		// acts; if none is true, trigger does nothing.
		if (guild.isJoinable())
			new GuildInviteDialog(guild).bindDialog();
		else if (guild.isLeaving())
			GameContext.getInstance().showMessage(guild.buildExpelText());
		else if (guild.isRemovable())
			GameContext.getInstance().showMessage(guild.buildTransferText());
	}

	@Override
	public void bind(View v) {
		ViewUtils.setChildBackground(v, R.id.icon, R.drawable.notify_guild);
		// The icon is set before this check, so a record without a family still shows the guild
		// icon but leaves the row text unchanged.
		if (guild == null || guild.getFamily() == null)
			return;
		if (guild.isJoinable())
			ViewUtils.setChildText(v, R.id.msg, guild.getFamily().getName() + "邀请您加入");
		else if (guild.isLeaving())
			ViewUtils.setChildText(v, R.id.msg, "您已被踢出家族:" + guild.getFamily().getName());
		else if (guild.isRemovable())
			ViewUtils.setChildText(v, R.id.msg, "您已成为" + guild.getFamily().getName() + "族长");
	}
}
