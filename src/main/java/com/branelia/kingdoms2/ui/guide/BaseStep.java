/*
 * Runs the guide as a chain of steps that share two static slots. start records a step in pending
 * and posts ShowStepRunnable after 500 ms; release moves it to current; removeOverlay clears the
 * layer only for the step in current. Subclasses supply the tip, the target, the completion work
 * and the next step. ArrowWorker moves the arrow while keepRunning is true.
 */
package com.branelia.kingdoms2.ui.guide;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo;

/**
 * One step of the novice guide, shown on the guide layer above the game. start() queues the step;
 * a tap on its target completes it and starts the next step, a skip ends the chain.
 */
public abstract class BaseStep {
	/**
	 * The step started last and waiting to be shown; a skip clears it.
	 */
	private static BaseStep pending;
	/**
	 * The step whose tip is on the guide layer.
	 */
	private static BaseStep current;

	/**
	 * Each step looks up the shared guide layer from the game activity when it is constructed.
	 */
	ScreenHost activity = GameContext.getInstance();
	AbsoluteLayout guideLayer = (AbsoluteLayout) activity.findViewById(R.id.guideWindow);
	TextView arrowText;
	View targetView;
	ArrowWorker worker = new ArrowWorker(this);
	/**
	 * ArrowWorker returns without posting itself again once this is false, which ends the arrow
	 * animation.
	 */
	boolean keepRunning = false;
	/**
	 * When the tip was shown; taps within delayMillis of it are ignored.
	 */
	long delay;
	long delayMillis = 1000;
	View.OnClickListener blockClickListener = new StepAdvanceListener(this);

	protected abstract void setupTip();

	/**
	 * The view whose tap completes the step.
	 */
	protected abstract View getTargetView();

	/**
	 * Runs when the step is completed by a tap, not when it is skipped.
	 */
	protected abstract void onComplete();

	/**
	 * The step that follows this one, or null at the end of the chain.
	 */
	protected abstract BaseStep nextStep();

	/**
	 * A step shows only while it is the one started last.
	 */
	protected boolean canShow() {
		// Once a newer step starts, or a skip resets pending, a delayed show of this step finds
		// this false.
		return pending == this;
	}

	/**
	 * Queues the step; it shows after the current screen has settled.
	 */
	public void start() {
		pending = this;
		// Starting a second step before the first shows replaces pending, so only the second one
		// shows.
		guideLayer.postDelayed(new ShowStepRunnable(this), 500);
	}

	/**
	 * Darkens the game below the guide layer.
	 */
	final void setBackdrop() {
		guideLayer.setBackgroundColor(0x80000000);
	}

	/**
	 * Called after a step is done or skipped, so a step that changed the page can put it back.
	 */
	protected void onPageRestored() {
	}

	final void advance() {
		// A null next step ends the chain without queueing anything.
		BaseStep next = nextStep();
		if (next != null)
			next.start();
	}

	/**
	 * Moves the arrow again after the worker's pause.
	 */
	final void postWorker() {
		// Together with ArrowWorker.run this forms the loop in which the arrow changes position
		// every 400 ms.
		guideLayer.postDelayed(worker, 400);
	}

	/**
	 * The started step now holds the guide layer.
	 */
	static void release() {
		current = pending;
		pending = null;
	}

	/**
	 * Clears the step's tip and hides the guide layer, unless a newer step already holds it.
	 */
	static void removeOverlay(BaseStep step) {
		// An older step that finishes late cannot wipe a newer step's tip.
		if (current != step)
			return;
		current = null;
		// Views, listener and backdrop are all cleared before hiding, so the layer is blank when
		// the next step shows it.
		step.guideLayer.removeAllViews();
		step.guideLayer.setOnClickListener(null);
		step.guideLayer.setBackgroundColor(Color.TRANSPARENT);
		ViewUtils.hide(step.guideLayer);
	}

	/**
	 * A skip drops the step that its advance queued, so the rest of the chain is not shown.
	 */
	static void reset() {
		pending = null;
	}

	protected final View findView(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Points the arrow at target from a direction of 0 to 7, with the text beside it; a tap
	 * anywhere else on the layer skips the step.
	 */
	protected final void showTip(View target, int direction, String text) {
		arrowText = new TextView(activity.getContext());
		arrowText.setTextColor(Color.WHITE);
		// The skip listener is set at once, while the arrow is placed only when the posted
		// ArrowPlacer runs.
		guideLayer.setOnClickListener(new StepSkipListener(this));
		guideLayer.post(new ArrowPlacer(this, target, text, direction));
	}

	/**
	 * Shows the hero with this id at the bottom of the layer, saying the html text.
	 */
	protected final void showHeroTip(int heroId, String text) {
		LinearLayout tip = new LinearLayout(activity.getContext());
		tip.setGravity(Gravity.CENTER_VERTICAL);
		ImageView icon = new ImageView(activity.getContext());
		// The icon gets the fixed icon size, and the speech text takes the rest of the width
		// through width 0 and weight 1.
		tip.addView(icon, new LinearLayout.LayoutParams((int) GameContext.iconWidth,
				(int) GameContext.iconHeight));
		try {
			// If the lookup fails, the trace is printed and the tip shows its text beside an empty
			// icon.
			BattleInfo hero = (BattleInfo) CacheManager.propHeroTable.get(Integer.valueOf(heroId));
			new FixedSizeIconLoader(hero.getIcon(), icon, GameContext.iconWidth, GameContext.iconHeight);
		} catch (GameException e) {
			e.printStackTrace();
		}
		TextView say = new TextView(activity.getContext());
		say.setTextColor(Color.WHITE);
		ViewUtils.setPlainHtmlText(say, text);
		tip.addView(say, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// Example: with a screen height of 800 the full-width tip's top sits at 533.
		guideLayer.addView(tip, new AbsoluteLayout.LayoutParams(GameContext.screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT, 0, GameContext.screenHeight * 2 / 3));
	}

	/**
	 * For tips that need reading: taps are ignored for three seconds.
	 */
	protected final void useLongDelay() {
		delayMillis = 3000;
	}
}
