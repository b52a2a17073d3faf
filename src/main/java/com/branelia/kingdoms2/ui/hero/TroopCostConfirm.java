/*
 * Callback for the low-stamina cost dialog. If the session's currency is below amount it opens
 * ResetChargeDialog. Otherwise it starts HeroStaminaRecoverInvoker for the panel's troops, passing
 * a ChargeCallback so the troop panel can be refreshed.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.HeroStaminaRecoverInvoker;
import com.branelia.kingdoms2.thread.CallBack;
import com.branelia.kingdoms2.ui.dialog.ResetChargeDialog;

final class TroopCostConfirm implements CallBack {
	
	final DeployClickListener deployListener;
	final int amount;
	
	TroopCostConfirm(DeployClickListener deployListener, int amount) {		
		this.deployListener = deployListener;
		this.amount = amount;	
	}

	@Override
	public final void onCall() {
		if (GameState.session.getCurrency() < amount) {
			new ResetChargeDialog().show();
		} else {
			new HeroStaminaRecoverInvoker(deployListener.dialog.troops,CacheManager.heroCommonConfigCache.getHeroReserve(),new ChargeCallback(this)).start();
		}
						
	}

}
