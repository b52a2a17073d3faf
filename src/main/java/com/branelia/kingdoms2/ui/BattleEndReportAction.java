/*
 * Button action that opens the battle log page in mode 1, with its title, each time it runs.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.hero.BattleLogPage2;

class BattleEndReportAction implements Refreshable {

	final NotifyBar panel;

	BattleEndReportAction(NotifyBar panel) {
		this.panel = panel;
	}

	@Override
	public void refresh() {
		BattleLogPage2 p = new BattleLogPage2(1, "进攻日志");
		p.open();
	}
}
