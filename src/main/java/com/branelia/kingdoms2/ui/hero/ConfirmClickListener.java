/*
 * Click handler for a confirm dialog: it closes that dialog, then finishes the screen reached
 * through the recharge dialog's page context.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.TouchCloseConfirmDialog;

final class ConfirmClickListener implements View.OnClickListener {
	final RechargeConfirmDialog parent;
	final TouchCloseConfirmDialog dialog;
	ConfirmClickListener(RechargeConfirmDialog _parent,TouchCloseConfirmDialog _dialog){
		parent=_parent;
		dialog=_dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.close();
		parent.page.context.finishScreen();
	}
}
