package com.branelia.kingdoms2.ui.dialog;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class CoordEditorListener implements OnEditorActionListener {
	final CoordSearchDialog dialog;

	CoordEditorListener(CoordSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		// 5 is the IME "next" action: move focus on to the y field
		if (actionId == 5) {
			// y is made focusable first because requestFocus has no effect on a view that cannot
			// take focus.
			dialog.yInput.setFocusableInTouchMode(true);
			dialog.yInput.setFocusable(true);
			dialog.yInput.requestFocus();
		}
		// Returning false leaves the action unconsumed, so default editor handling still runs.
		return false;
	}
}
