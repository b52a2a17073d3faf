package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.CityLocateInvoker;

/**
 * With unread items it refreshes the host of the current window; otherwise it starts a city locate.
 */
public final class OpenPanelTask implements Runnable {
	public final void run() {
		if (GameState.session.getUnreadCount().intValue() > 0) {
			if (GameContext.getInstance().getToolView() != null) {
				GameContext.getInstance().getToolView().context
						.refresh();
			}
		} else {
			(new CityLocateInvoker()).start();
		}
	}
}
