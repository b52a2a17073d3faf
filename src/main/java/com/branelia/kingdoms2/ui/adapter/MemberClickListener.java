/*
 * Opens a GuildMemberAction dialog for one member when the row is tapped, passing along the
 * adapter's guild so the dialog has the squad context.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.ui.dialog.GuildMemberAction;

final class MemberClickListener implements View.OnClickListener {
	final MemberAdapter adapter;
	private ArmyRecord player;

	public MemberClickListener(MemberAdapter adapter, ArmyRecord player) {
		this.adapter = adapter;
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		new GuildMemberAction(player, adapter.guild).bindDialog();
	}
}
