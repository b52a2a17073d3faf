/*
 * Menu dialog with a copy button, which acts on the given view's tag, and a close button.
 * createContent returns null, so the dialog has no body view.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.frame.CustomDialog;

public final class CopyMenuAlert extends CustomDialog {
	
	public CopyMenuAlert(View source) {
		super("选择操作", 0);
		addButton(0, "复制", new CopyClickListener(this, source));
		addButton(1, "关闭", closeListener);
	}
	
	@Override
	public void bindDialog() {
		super.bindDialog();
	}
	
	@Override
	protected View createContent() {
		return null;
	}
}
