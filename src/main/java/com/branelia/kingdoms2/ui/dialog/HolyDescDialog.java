/*
 * Read-only dialog whose title comes from an AllyLimitConfig and whose description is written as
 * HTML into the desc view.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.AllyLimitConfig;

public final class HolyDescDialog extends CustomDialog{

	public HolyDescDialog(AllyLimitConfig limit) {
		super(limit.getTitle(), 1, true);
		// The view is filled inside the constructor, so this relies on contentView already
		// existing once the CustomDialog constructor returns.
		ViewUtils.setChildHtml(super.contentView, R.id.desc, limit.getDescription());
	}
	@Override
	public void bindDialog() {
		super.bindDialog();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_holy_desc, dialogView);
	}

}
