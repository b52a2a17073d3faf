package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.window.DefendLogWindow;

/**
 * Opens a fresh defence log window. The panel reference is kept but not used here.
 */
class DefendEndReportAction implements Refreshable {

	final NotifyBar panel;

	DefendEndReportAction(NotifyBar panel) {
		this.panel = panel;
	}

	@Override
	public void refresh() {
		DefendLogWindow p = new DefendLogWindow();
		p.open();
	}
}
