/*
 * Animation listener that disables the spin and stop buttons while the wheel animation runs. When
 * it ends, it enables them again, hides the result view and hands control back to the screen's
 * onSpinEnd.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.animation.Animation;

import com.branelia.kingdoms2.helper.ViewUtils;

final class SpinAnimationListener implements Animation.AnimationListener {
	final LuckyWheelScreen owner;

	SpinAnimationListener(LuckyWheelScreen luckyWheelScreen) {
		this.owner = luckyWheelScreen;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Disable user operation
		owner.spinButton.setEnabled(false);
		owner.stopButton.setEnabled(false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.spinButton.setEnabled(true);
		owner.stopButton.setEnabled(true);
		ViewUtils.makeInvisible(owner.resultView);
		owner.onSpinEnd();
	}
}
