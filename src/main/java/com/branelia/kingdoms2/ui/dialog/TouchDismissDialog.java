/*
 * Platform dialog in the dialog style that calls a refresh callback each time a touch ends on it,
 * then passes the event to the base class.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;

public final class TouchDismissDialog extends Dialog {
	protected Refreshable callback;

	public TouchDismissDialog(Context context, Refreshable callback) {
		super(context, R.style.dialog);
		this.callback = callback;
	}

	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			callback.refresh();
		return super.onTouchEvent(event);
	}
}
