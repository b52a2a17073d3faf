package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.window.BattleLogWindow;

/**
 * Opens a fresh battle log window each time it runs. The panel reference is kept but not used
 * here.
 */
class BattleEndReportAction implements Refreshable {

	final NotifyBar panel;

	BattleEndReportAction(NotifyBar panel) {
		this.panel = panel;
	}

	@Override
	public void refresh() {
		BattleLogWindow p = new BattleLogWindow();
		p.open();
	}
}
