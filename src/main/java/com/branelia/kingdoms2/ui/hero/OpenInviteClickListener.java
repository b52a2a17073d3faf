/*
 * Opens a new InvitePanel for the owning MemberPanel's guild, listing its pending invitations.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class OpenInviteClickListener implements View.OnClickListener {
	final MemberPanel owner;

	OpenInviteClickListener(MemberPanel memberPanel) {
		this.owner = memberPanel;
	}

	public void onClick(View paramView) {
		new InvitePanel().setData(owner.memberList);
	}
}
