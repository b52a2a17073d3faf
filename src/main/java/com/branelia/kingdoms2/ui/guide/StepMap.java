/*
 * Points an arrow down from above at the fief screen's refresh button (direction 3) with a long
 * click delay. It replaces any listener already on that button with a MapRefreshListener. The step
 * has no completion action and no successor.
 */
package com.branelia.kingdoms2.ui.guide;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;

public class StepMap extends BaseStep {
	private View mapButton;

	@Override
	protected void setupTip() {
		mapButton = GameContext.getInstance().getFiefScreen().getRefreshButton();
		showTip(mapButton, 3, "点击刷新地图");
		useLongDelay();
		mapButton.setOnClickListener(new MapRefreshListener(this));
	}

	protected View getTargetView() {
		return guideLayer;
	}

	@Override
	protected void onComplete() {
	}

	@Override
	protected BaseStep nextStep() {
		return null;
	}
}
