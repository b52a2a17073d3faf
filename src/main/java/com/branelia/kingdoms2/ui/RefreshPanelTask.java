package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.ui.hero.ToolView;

class RefreshPanelTask implements Runnable {
	final NotifyBar panel;

	RefreshPanelTask(NotifyBar panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// The current screen may be null, for example between screen switches, so it is checked
		// before the update.
		ToolView p = panel.context.getToolView();
		if (p != null)
			p.refresh();
	}
}
