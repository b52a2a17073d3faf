/*
 * A dialog built on alert_common_custom whose confirm button is bound late. setButton records the
 * index and label of the button given a null listener, and buttons with a listener are added at
 * once. confirm then sets the message, adds the recorded button wired to a ConfirmCallListener,
 * and shows the dialog. If no button was ever given a null listener, confirm adds button 0 with an
 * empty label.
 */
package com.branelia.kingdoms2.ui.alert;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.thread.CallBack;

/**
 * Confirmation with a message and buttons. The button set with a null listener is the confirm
 * button: confirm() binds it to the callback.
 */
public final class CustomConfirmDialog extends CustomDialog {
	private int confirmIndex = 0;
	private String confirmLabel = "";

	public CustomConfirmDialog() {
		super(0);
	}

	public CustomConfirmDialog(String title) {
		super(title, 0);
	}

	/**
	 * A null listener only marks the confirm button; it is added when confirm() runs.
	 */
	public final void setButton(int index, String label, View.OnClickListener listener) {
		if (listener == null) {
			confirmIndex = index;
			confirmLabel = label;
		} else {
			addButton(index, label, listener);
		}
	}

	public final void confirm(String text, CallBack callback) {
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, text);
		// Uses whatever index and label setButton last recorded for a null listener.
		addButton(confirmIndex, confirmLabel, new ConfirmCallListener(this, callback));
		bindDialog();
	}

	public final void confirmWithTitle(String title, String text, CallBack callback) {
		// The title is set before confirm so that it is in place when bindDialog shows the dialog.
		setTitle(title);
		confirm(text, callback);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom, dialogView);
	}
}
