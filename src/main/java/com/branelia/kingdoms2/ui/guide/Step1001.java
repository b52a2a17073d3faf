/*
 * A one-step guide for the castle panel with a suppression flag that the panel sets and clears.
 * Completion records bit 10 of the guide flags, hands the new flags to a LoadItemInvoker and
 * clicks the bonus button for the player.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.LoadItemInvoker;

/**
 * The castle panel's own step: points at the bonus button when a task reward is ready. The panel
 * suppresses it while a delayed start is waiting, so it is scheduled only once.
 */
public class Step1001 extends BaseStep {
	private boolean suppressed = false;

	public static boolean isDone() {
		// Shift binds tighter than &, so this tests bit 10; flags 0x400 give true.
		return (GameState.session.getGuideFlags() >> 10 & 1l) == 1l;
	}

	/**
	 * True while the step still has to be shown and no start is waiting for it.
	 */
	public final boolean isPending() {
		return !suppressed && !isDone() && GameState.hasReadyTask();
	}

	public final void suppress() {
		suppressed = true;
	}

	public final void unsuppress() {
		suppressed = false;
	}

	/**
	 * Not while another tip is on the guide layer.
	 */
	public final boolean canTrigger() {
		// Unlike isPending, this ignores suppression and requires the guide layer to be hidden.
		return !isDone() && GameState.hasReadyTask()
				&& !ViewUtils.isVisible(GameContext.getInstance().findViewById(R.id.guideWindow));
	}

	@Override
	protected void setupTip() {
		showTip(findView(R.id.bounsBt), 3, "奖励可以领取了，点击这里");
	}

	@Override
	protected View getTargetView() {
		return guideLayer;
	}

	/**
	 * Sets bit 10 and lifts the suppression, then opens the bonus panel as the button would.
	 */
	@Override
	protected void onComplete() {
		long flags = GameState.session.getGuideFlags() | 1l << 10;
		// The session is updated before the click, so code run by the bonus button already sees
		// bit 10 set.
		GameState.session.setGuideFlags(flags);
		new LoadItemInvoker(flags).start();
		unsuppress();
		findView(R.id.bounsBt).performClick();
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}
}
