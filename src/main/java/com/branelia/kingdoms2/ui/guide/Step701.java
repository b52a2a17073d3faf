/*
 * First of a two-step chain: shows a hero tip, then hands over to Step702. It sets no flag itself,
 * so the recruit bit 7 tested below is set only when Step702 completes.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

public class Step701 extends BaseStep{
	
	public static boolean isRecruitShown(){
		return (GameState.session.getGuideFlags() >> 7 & 1l) == 1l;
	}
	
	@Override
    protected void setupTip() {
        this.showHeroTip(43017, "敌军人多势众，我们需要援军！<br>我雇佣了神秘的月之骑士加入我们，希望能与之抗衡……");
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
		return new Step702();
	}

}
