/*
 * Click handler that closes the CustomDialog it holds; each CustomDialog creates one as its
 * closeListener.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	
	final CustomDialog dialog;
	
	DialogCloseListener(CustomDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.close();
	}
}
