/*
 * Points at the shop button from direction 3. Completion sets bit 5, passes the new flags to a
 * LoadItemInvoker and clicks the shop button. shouldTrigger tests only for level 5 or more, not
 * bit 5.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.LoadItemInvoker;

/**
 * From level 5: points at the shop button.
 */
public class Step501 extends BaseStep {

	public static boolean isDone() {
		return (GameState.session.getGuideFlags() >> 5 & 1l) == 1l;
	}

	public static boolean shouldTrigger() {
		return GameState.session.getLevel() >= 5;
	}

	@Override
	protected void setupTip() {
		showTip(findView(R.id.shopBt), 3, "点击进入商店");
	}

	@Override
	protected View getTargetView() {
		return guideLayer;
	}

	/**
	 * Sets bit 5, then opens the shop as the button would.
	 */
	@Override
	protected void onComplete() {
		// Example: flags 0b1010 become 0b101010.
		long flags = GameState.session.getGuideFlags() | 1l << 5;
		GameState.session.setGuideFlags(flags);
		new LoadItemInvoker(flags).start();
		findView(R.id.shopBt).performClick();
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}
}
