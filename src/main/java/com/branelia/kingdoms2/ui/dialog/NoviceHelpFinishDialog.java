/*
 * Dialog that shows a description and an optional rewards text, both rendered with inline images.
 * All content is filled in the constructor, which relies on contentView having been created by the
 * superclass constructor.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class NoviceHelpFinishDialog extends CustomDialog {
	public NoviceHelpFinishDialog(String desc, String rewards) {
		super("新手救济", 0, true);
		ViewUtils.setChildTextWithImages(this.contentView, R.id.desc, desc);
		// A null or whitespace-only rewards string hides the rewards view; otherwise the view is
		// shown and filled.
		if (rewards == null || rewards.trim().length() == 0)
			ViewUtils.hideChild(this.contentView, R.id.rewards);
		else {
			ViewUtils.showChild(this.contentView, R.id.rewards);
			ViewUtils.setChildTextWithImages(this.contentView, R.id.rewards,
					rewards);
		}
	}

	@Override
	public final void bindDialog() {
		super.bindDialog();
	}

	@Override
	protected final View createContent() {
		return this.context.inflate(R.layout.alert_novice_help_finish,
				this.dialogView);
	}
}
