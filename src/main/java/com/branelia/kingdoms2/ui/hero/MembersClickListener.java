/*
 * Navigates back through the owning InvitePanel's context when clicked.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class MembersClickListener implements View.OnClickListener {
	final InvitePanel owner;

	MembersClickListener(InvitePanel invitePanel) {
		owner = invitePanel;
	}

	public void onClick(View paramView) {
		owner.context.onBack();
	}
}
