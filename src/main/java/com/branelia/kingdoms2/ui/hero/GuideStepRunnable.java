/*
 * Delayed task that runs the pending guide step if the panel is still shown; otherwise it lifts
 * the panel's guide-step suppression so the step can run later.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.ui.guide.StepMgr;

final class GuideStepRunnable implements Runnable {
	final PanelView panel;

	GuideStepRunnable(PanelView panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.isShown()) {
			StepMgr.runPendingStep();
		} else {
			panel.guideStep.unsuppress();
		}
	}
}
