package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.app.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.CityLocateInvoker;

/**
 * With unread items it refreshes the active panel's controller; otherwise it starts a city locate.
 */
public final class OpenPanelTask implements Runnable {
	public final void run() {
		if (GameState.session.getUnreadCount().intValue() > 0) {
			if (GameContext.getScreenHost().getActivePanel() != null) {
				GameContext.getScreenHost().getActivePanel().getController()
						.refresh();
			}
		} else {
			(new CityLocateInvoker()).start3();
		}
	}
}
