/*
 * Selects all text in the number box, focuses it and opens the soft keyboard, so typing replaces
 * the prefilled count.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable{
	final NumberInputDialog dialog;
	 ShowKeyboardRunnable(NumberInputDialog dialog){
		 this.dialog = dialog;
	}
	@Override
	public void run() {
		dialog.numberInput.selectAll();
		// The box takes focus before showSoftInput so the keyboard attaches to it.
		dialog.numberInput.requestFocus();

		InputMethodManager imm = (InputMethodManager) dialog.numberInput
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(dialog.numberInput, 0);
	}

}
