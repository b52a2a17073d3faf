/*
 * Second step after Step701. On completion it sets bit 7 of the guide flags (for example, 5
 * becomes 133), stores them in the session and sends them with LoadItemInvoker. No step follows.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.invoker.LoadItemInvoker;
import com.branelia.kingdoms2.cache.GameState;

public class Step702 extends BaseStep{
	
	@Override
    protected void setupTip() {
        this.showHeroTip(43017, "趁敌军立足不稳，快派月骑出战！<br>据说月骑无比骁勇，让敌人来试试雇佣军的厉害吧！");
    }

	@Override
	protected View getTargetView() {
		return guideLayer;
	}

	@Override
	protected void onComplete() {
		long flags = GameState.session.getGuideFlags() | 1l<<7;
        GameState.session.setGuideFlags(flags);
        new LoadItemInvoker(flags).start();
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}

}
