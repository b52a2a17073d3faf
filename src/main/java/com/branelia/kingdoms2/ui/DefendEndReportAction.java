/*
 * Button action that opens the battle log page in mode 2, with its title, each time it runs.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.hero.BattleLogPage2;

class DefendEndReportAction implements Refreshable {

	final NotifyBar panel;

	DefendEndReportAction(NotifyBar panel) {
		this.panel = panel;
	}

	@Override
	public void refresh() {
		BattleLogPage2 p = new BattleLogPage2(2, "遇袭日志");
		p.open();
	}
}
