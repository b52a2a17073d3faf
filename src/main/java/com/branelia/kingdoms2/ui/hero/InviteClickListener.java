/*
 * Opens an InviteByIdDialog for the owning InvitePanel's guild when the button is clicked.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.InviteByIdDialog;

final class InviteClickListener implements View.OnClickListener {
	final InvitePanel owner;

	InviteClickListener(InvitePanel invitePanel) {
		owner = invitePanel;
	}

	public void onClick(View paramView) {
		new InviteByIdDialog(this.owner.memberList).bindDialog();
	}
}
