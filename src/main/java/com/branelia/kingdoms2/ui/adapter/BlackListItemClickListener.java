/*
 * Opens an AccountPage dialog for the FriendInfo captured when its blocked-player row was bound.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.ui.dialog.AccountPage;

final class BlackListItemClickListener implements View.OnClickListener {
	private FriendInfo

	entry;

	public BlackListItemClickListener(FriendInfo entry) {
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		new AccountPage(entry).bindDialog();
	}

}
