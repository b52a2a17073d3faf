package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.CityLocateInvoker;

/**
 * Once the session has a city it refreshes the host of the current window; otherwise it starts
 * a city locate again.
 */
public final class OpenPanelTask implements Runnable {
	public final void run() {
		if (GameState.session.getCityId().intValue() > 0) {
			if (GameContext.getInstance().getToolView() != null) {
				GameContext.getInstance().getToolView().context
						.refresh();
			}
		} else {
			(new CityLocateInvoker()).start();
		}
	}
}
