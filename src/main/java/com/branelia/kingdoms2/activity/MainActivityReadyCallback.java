/*
 * Refreshable callback that, when fired, clears the activity's screen, releases the shared
 * background music and then starts a new LoadingInvoker, in that order.
 */
package com.branelia.kingdoms2.activity;

import com.branelia.kingdoms2.audio.BackgroundMusic;
import com.branelia.kingdoms2.invoker.LoadingInvoker;
import com.branelia.kingdoms2.background.Refreshable;

final class MainActivityReadyCallback implements Refreshable {

	final MainActivity activity;

	MainActivityReadyCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		activity.clearScreen();
		BackgroundMusic.getInstance().release();
		new LoadingInvoker(true).start();
	}

}
