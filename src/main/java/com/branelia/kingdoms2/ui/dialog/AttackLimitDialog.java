/*
 * A fixed message dialog with a close button; it carries no data about the target.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * Shown instead of the dispatch page when a protected player's fief is to be occupied or
 * plundered.
 */
public final class AttackLimitDialog extends CustomDialog {

	public AttackLimitDialog() {
		super("无法出征", 0);
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, "对方处于保护状态，不能占领或掠夺他的领地");
		// Index 2 is the only button, so closing is the one way out.
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}
}
