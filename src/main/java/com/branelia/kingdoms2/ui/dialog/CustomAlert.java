/*
 * Generic dialog with a text body and up to three buttons. The positive and negative buttons
 * appear only when their callbacks are non-null. Each of those buttons closes the dialog and then
 * runs its callback. The third button, labelled by neu, is always added and only closes the
 * dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class CustomAlert extends CustomDialog {
	
	public CustomAlert(String title, String body, String positiveButtonText,
			Refreshable positiveButtonListener, String negativeButtonText,
			Refreshable negativeButtonListener, String neu) {
		super(title, 0, false);
		// contentView must already exist once the super constructor returns, because the body is
		// set here, before any bind step.
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, body);
		if (positiveButtonListener != null) {
			addButton(0, positiveButtonText,
					new PositiveClickListener(this, positiveButtonListener));
		}
		
		if (negativeButtonListener != null) {
			addButton(1, negativeButtonText,
					new NegativeClickListener(this, negativeButtonListener));
		}
		
		addButton(2, neu, closeListener);
	}
	
	@Override
	public void bindDialog() {
		super.bindDialog();
	}
	
	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom, dialogView);
	}
}
