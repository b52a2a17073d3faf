/*
 * Opens an InviteByIdDialog for the owning MemberPanel's guild when clicked, the same dialog
 * InviteClickListener opens.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.InviteByIdDialog;

final class MemberInviteClickListener implements View.OnClickListener {
	final MemberPanel owner;

	MemberInviteClickListener(MemberPanel memberPanel) {
		this.owner = memberPanel;
	}

	public void onClick(View paramView) {
		new InviteByIdDialog(this.owner.memberList).bindDialog();
	}
}
