/*
 * Points at the attack button from direction 3. Completion sets bit 4 in the session, passes the
 * same flags to a LoadItemInvoker, then clicks the button; no step follows.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.LoadItemInvoker;

/**
 * Once the main city stands at level 10: points at the attack button that opens the world map.
 * The world map opens only after this step has set bit 4.
 */
public class Step401 extends BaseStep {

	public static boolean isDone() {
		return (GameState.session.getGuideFlags() >> 4 & 1l) == 1l;
	}

	public static boolean canTrigger() {
		// Both conditions must hold: a level-10 player whose city is not built does not qualify.
		return GameState.session.getLevel() >= 10 && GameState.cityInfo.isBuilt();
	}

	@Override
	protected void setupTip() {
		showTip(findView(R.id.attackBt), 3, "点击出征，进入世界地图");
	}

	@Override
	protected View getTargetView() {
		return guideLayer;
	}

	/**
	 * Sets bit 4 before the click, so the attack button lets the player onto the world map.
	 */
	@Override
	protected void onComplete() {
		long flags = GameState.session.getGuideFlags() | 1l << 4;
		GameState.session.setGuideFlags(flags);
		new LoadItemInvoker(flags).start();
		findView(R.id.attackBt).performClick();
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}
}
