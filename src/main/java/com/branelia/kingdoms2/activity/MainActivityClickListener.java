/*
 * Forwards each click it receives to the MainActivity it was built with, whichever view was
 * clicked.
 */
package com.branelia.kingdoms2.activity;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainActivityClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.handleClick();
	}

}
