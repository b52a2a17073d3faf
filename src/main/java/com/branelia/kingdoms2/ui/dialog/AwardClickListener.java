package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.model.UserInfo;

final class AwardClickListener implements View.OnClickListener {
	final ItemDialog dialog;
	final UserInfo user;

	AwardClickListener(ItemDialog dialog, UserInfo user) {
		this.dialog = dialog;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// The profile id is unboxed to a long for requestAward. The dialog is already closed
		// before the request is sent.
		dialog.context.requestAward(user.getProfile().getId().longValue());
	}
}
