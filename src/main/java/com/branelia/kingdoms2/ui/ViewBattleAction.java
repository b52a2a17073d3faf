/*
 * Button action that opens a new WarInfoView for the battle's army each time it runs; battle must
 * be non-null then.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.hero.WarInfoView;

class ViewBattleAction implements Refreshable {

	final NotifyBar panel;
	SavedArmy battle;

	public ViewBattleAction(NotifyBar panel, SavedArmy battle) {
		this.panel = panel;
		this.battle = battle;
	}

	@Override
	public void refresh() {
		new WarInfoView().setBattle(battle.getArmy());
	}
}
