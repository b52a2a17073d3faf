/*
 * Button action that opens a new TroopLogList page each time it runs; the owning notice is only
 * stored.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.hero.TroopLogList;

class DesertionLogAction implements Refreshable {

	final DesertionNotice owner;

	DesertionLogAction(DesertionNotice owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		TroopLogList p = new TroopLogList();
		p.open();
	}
}
