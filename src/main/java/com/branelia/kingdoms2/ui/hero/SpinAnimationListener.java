package com.branelia.kingdoms2.ui.hero;

import android.view.animation.Animation;

import com.branelia.kingdoms2.helper.ViewUtils;

final class SpinAnimationListener implements Animation.AnimationListener {
	final SpinController owner;

	SpinAnimationListener(SpinController spinController) {
		this.owner = spinController;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Both buttons stay disabled for the whole animation, so no new spin or stop can overlap it.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		// Disable user operation
		owner.screen.spinButton.setEnabled(false);
		owner.screen.stopButton.setEnabled(false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Buttons are enabled again before onSpinEnd runs, so that callback sees them usable.
		owner.screen.spinButton.setEnabled(true);
		owner.screen.stopButton.setEnabled(true);
		ViewUtils.makeInvisible(owner.screen.resultView);
		owner.screen.onSpinEnd();
	}
}
