/*
 * Shows a hero tip and continues with Step802. isWoundedShown tests bit 8 of the guide flags,
 * which only Step802's completion sets, so StepMgr keeps starting this chain for its event until
 * then.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

public class Step801 extends BaseStep{
	public static boolean isWoundedShown(){
		return (GameState.session.getGuideFlags() >> 8 & 1l) == 1l;
	}
	
	@Override
    protected void setupTip() {
        this.showHeroTip(43017, "我身负重伤，特来向大人告辞。<br><br>经过上次的恶战，月骑全部阵亡，我也无法参战，日后再报效大人。");
    }

	@Override
	protected View getTargetView() {
		return guideLayer;
	}

	@Override
	protected void onComplete() {
	}

	@Override
	protected BaseStep nextStep() {
		return new Step802();
	}

}
