/*
 * Ends the Step801 chain: on completion it ORs bit 8 (256) into the guide flags, saves them to the
 * session and sends them through LoadItemInvoker.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.invoker.LoadItemInvoker;
import com.branelia.kingdoms2.cache.GameState;

public class Step802 extends BaseStep{
	
	@Override
    protected void setupTip() {
        this.showHeroTip(43017, "请大人派出其他猛将出战吧！<br><br>敌军中有强力BOSS，大人请小心应对，我们后会有期！");
    }

	@Override
	protected View getTargetView() {
		return guideLayer;
	}

	@Override
	protected void onComplete() {
		long flags = GameState.session.getGuideFlags()
                | 1l << 8;
        GameState.session.setGuideFlags(flags);
        new LoadItemInvoker(flags).start();
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}

}
