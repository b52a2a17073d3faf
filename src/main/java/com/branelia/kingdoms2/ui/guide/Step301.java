/*
 * Points at the army button from direction 3. Completion sets bit 3, passes the new flags to a
 * LoadItemInvoker and clicks the button. shouldTrigger looks only at the level, not at bit 3.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.LoadItemInvoker;

/**
 * From level 3: points at the army button.
 */
public class Step301 extends BaseStep {

	public static boolean isDone() {
		return (GameState.session.getGuideFlags() >> 3 & 1l) == 1l;
	}

	public static boolean shouldTrigger() {
		return GameState.session.getLevel() >= 3;
	}

	@Override
	protected void setupTip() {
		showTip(findView(R.id.armyBt), 3, "点击查看你的军队");
	}

	@Override
	protected View getTargetView() {
		// The whole guide layer is the target, not the army button itself.
		return guideLayer;
	}

	/**
	 * Sets bit 3, then opens the army panel as the button would.
	 */
	@Override
	protected void onComplete() {
		long flags = GameState.session.getGuideFlags() | 1l << 3;
		GameState.session.setGuideFlags(flags);
		new LoadItemInvoker(flags).start();
		findView(R.id.armyBt).performClick();
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}
}
