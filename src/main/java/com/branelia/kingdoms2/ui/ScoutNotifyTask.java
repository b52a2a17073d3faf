package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.proto.ResourceSnapshot3;

/**
 * Always adds a new notice; there is no duplicate check.
 */
final class ScoutNotifyTask implements Runnable {
	final ResourceSnapshot3 scout;
	final NotifyBar owner;

	ScoutNotifyTask(NotifyBar bar, ResourceSnapshot3 scout) {
		this.owner = bar;
		this.scout = scout;
	}

	public final void run() {
		this.owner.addNotify(new DesertionNotice(owner, this.scout));
	}
}
