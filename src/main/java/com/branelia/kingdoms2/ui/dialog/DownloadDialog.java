/*
 * A fixed message with two buttons whose listeners get this dialog; the callback is kept for the
 * later-button listener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.ResultListener;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * Shown when the update has been downloaded: install now, or go on and let the callback know.
 */
public final class DownloadDialog extends CustomDialog {
	ResultListener callback;

	public DownloadDialog(ResultListener callback) {
		super("升级", 0);
		this.callback = callback;
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, "新版本已下载完成，是否立即安装？");
		// Install and later each use their own listener class; neither button closes the dialog
		// directly here.
		addButton(0, "安装", new StaticActionListener(this));
		addButton(1, "稍后", new CallbackClickListener(this));
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}
}
