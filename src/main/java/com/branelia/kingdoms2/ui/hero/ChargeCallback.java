package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.thread.CallBack;

final class ChargeCallback implements CallBack {
	
	final TroopCostConfirm confirm;
	
	ChargeCallback(TroopCostConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public final void onCall() {
		if(confirm.deployListener.dialog.troopPanel != null){
			confirm.deployListener.dialog.troopPanel.show();
		}
	}
}
