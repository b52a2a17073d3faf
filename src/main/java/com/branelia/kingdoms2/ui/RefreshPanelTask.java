package com.branelia.kingdoms2.ui;

class RefreshPanelTask implements Runnable {
	final NotifyBar panel;

	RefreshPanelTask(NotifyBar panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Both the current screen and its content view may be null, for example between screen
		// switches, so each is checked before the update.
		if (panel.context.getCurrentScreen() != null) {
			ContentView p = panel.context.getCurrentScreen().getContentView();
			if (p != null)
				p.update();
		}
	}
}
