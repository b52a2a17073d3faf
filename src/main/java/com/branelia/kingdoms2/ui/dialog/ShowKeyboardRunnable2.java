/*
 * Runnable that asks the InputMethodManager from the input's context to show the soft keyboard for
 * RecruitDialog's input field, with no flags.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable2 implements Runnable {
	final RecruitDialog dialog;

	ShowKeyboardRunnable2(RecruitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		((InputMethodManager) this.dialog.input.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
				this.dialog.input, 0);
	}
}
