package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * The session's account and which of e-mail, phone and real name are bound. refreshListener, when
 * set, hears of every new binding.
 */
public final class AccountDialog extends CustomDialog {
	Refreshable refreshListener;

	public AccountDialog(Refreshable refreshListener) {
		super("账号管理", 1);
		this.refreshListener = refreshListener;
		setupCloseButton();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.user_info_view);
	}

	@Override
	public void bindDialog() {
		refreshAccount();
		super.bindDialog();
	}

	final void refreshAccount() {
		ViewUtils.bindProfileView(GameState.session, contentView);
	}
}
