/*
 * Close button for RecruitDialog that calls dismiss on its inner dialog field instead of going
 * through cancel().
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
	final RecruitDialog dialog;

	DismissClickListener2(RecruitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dialog.dismiss();
	}
}
