/*
 * Refresh callback given to the stamina-recovery invoker; it reaches the dispatch panel through
 * the confirm and its deploy listener.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class ChargeCallback implements Refreshable {
	
	final TroopCostConfirm confirm;
	
	ChargeCallback(TroopCostConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public final void refresh() {
		// The troop panel can be null, and then nothing is refreshed.
		if(confirm.deployListener.dialog.troopPanel != null){
			confirm.deployListener.dialog.troopPanel.refresh();
		}
	}
}
