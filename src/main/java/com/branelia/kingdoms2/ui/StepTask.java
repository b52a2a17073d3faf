/*
 * Runnable for one stage of the activity's startup: steps 0 to 4 run config, resources, data,
 * views and finishing in that order, and each run then asks the main view to run the next step.
 */
package com.branelia.kingdoms2.ui;

final class StepTask implements Runnable {

	final MainView owner;
	final int step;

	StepTask(MainView mainView, int step) {
		this.owner = mainView;
		this.step = step;
	}

	@Override
	public void run() {
		switch (this.step) {
		case 0:
			this.owner.activity.initConfig();
			break;
		case 1:
			this.owner.activity.initResources();
			break;
		case 2:
			this.owner.activity.initData();
			break;
		case 3:
			this.owner.activity.initViews();
			break;
		case 4:
			this.owner.activity.finishInit();
			break;
		}
		// Called for every step value, including ones outside 0 to 4 that run nothing, so where
		// the chain ends depends on runStep.
		this.owner.runStep(1 + this.step);
	}

}
