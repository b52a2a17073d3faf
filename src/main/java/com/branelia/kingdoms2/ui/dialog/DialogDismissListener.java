package com.branelia.kingdoms2.ui.dialog;

import android.content.DialogInterface;

import com.branelia.kingdoms2.ui.hero.ToolView;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final BaseDialog dialog;

	DialogDismissListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Clears the showing flag and closes any tool popup still visible; a null or hidden tool
		// is left alone.
		this.dialog.showing = false;

		ToolView tool = this.dialog.context.getToolView();
		if (tool != null && tool.isShown()) {
			tool.close();
		}

		this.dialog.onDismissed();
	}
}
