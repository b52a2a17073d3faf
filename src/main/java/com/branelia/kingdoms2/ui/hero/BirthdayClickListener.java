/*
 * Starts a SaveUserInfoTask for the edit page, with byte argument 0, each time the page's
 * right-hand button is clicked.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class BirthdayClickListener implements View.OnClickListener {
	
	final UserInfoEditPage page;
	
	BirthdayClickListener(UserInfoEditPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		new SaveUserInfoTask(page, (byte)0).start();
	}

}
