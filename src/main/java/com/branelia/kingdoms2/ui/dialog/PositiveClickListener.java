/*
 * Positive-button handler for CustomAlert. It closes the alert first and then runs the caller's
 * Refreshable, so the callback runs with the dialog already dismissed.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.background.Refreshable;

final class PositiveClickListener implements View.OnClickListener {
	
	final CustomAlert owner;
	final Refreshable listener;
	
	PositiveClickListener(CustomAlert customAlert, Refreshable l) {
		this.owner = customAlert;
		this.listener = l;
	}
	
	@Override
	public void onClick(View v) {
		owner.cancel();
		listener.refresh();
	}
}
