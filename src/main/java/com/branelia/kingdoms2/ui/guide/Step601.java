/*
 * Shows a hero speaking on the guide layer with no arrow. Its own completion does nothing, and it
 * always queues Step602.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

/**
 * Started by event 11041; Step602 follows and sets bit 6 when it completes.
 */
public class Step601 extends BaseStep {

	/**
	 * True once bit 6 is set, which Step602's onComplete does; a skipped pair leaves it clear.
	 */
	public static boolean isDone() {
		return (GameState.session.getGuideFlags() >> 6 & 1l) == 1l;
	}

	@Override
	protected void setupTip() {
		// 43017 is the key looked up in propHeroTable; if it is missing, only the text shows.
		this.showHeroTip(43017, "大人，敌军来袭！<br>我们的将领们已经疲惫不堪，请让我来助大人一臂之力！");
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
		return new Step602();
	}
}
