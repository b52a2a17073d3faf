package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.thread.CallBack;
import com.branelia.kingdoms2.ui.alert.DispatchConfirmTip;

final class DeployRetryCallback implements CallBack {
	
	final TroopDispatchPanel dialog;
	
	DeployRetryCallback(TroopDispatchPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCall() {
		new DispatchConfirmTip(dialog.mode, dialog.homeCity,
				dialog.targetCity, dialog.commander, dialog
						.getTroopList(), dialog.troops).show();	
	}

}
