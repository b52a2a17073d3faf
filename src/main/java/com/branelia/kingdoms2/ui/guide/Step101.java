/*
 * Points at the campaign button with an arrow from direction 3. Completion sets bit 1 of the guide
 * flags, hands the new flags to a LoadItemInvoker and clicks the button itself; no step follows.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.LoadItemInvoker;

/**
 * First step for a new player: points at the campaign button.
 */
public class Step101 extends BaseStep {

	/**
	 * True once bit 1 of the guide flags is set by this step's onComplete.
	 */
	public static boolean isStepDone() {
		// Example: flags 0b10 give true, and 0b01 give false.
		return (GameState.session.getGuideFlags() >> 1 & 1l) == 1l;
	}

	@Override
	protected void setupTip() {
		showTip(findView(R.id.actBt), 3, "点击这里开始征战");
	}

	@Override
	protected View getTargetView() {
		return guideLayer;
	}

	/**
	 * Sets bit 1, then opens the campaign as the button would.
	 */
	@Override
	protected void onComplete() {
		long flags = GameState.session.getGuideFlags() | 1l << 1;
		GameState.session.setGuideFlags(flags);
		new LoadItemInvoker(flags).start();
		findView(R.id.actBt).performClick();
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}
}
