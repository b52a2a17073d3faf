/*
 * Runnable that adds a FriendRequestNotice, built from the stored army record, to the owning bar;
 * NotifyBar posts it to its container.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.model.ArmyRecord;

final class ArmyNotifyTask implements Runnable {
	final ArmyRecord army;
	final NotifyBar owner;

	ArmyNotifyTask(NotifyBar bar, ArmyRecord armyRecord) {
		this.owner = bar;
		this.army = armyRecord;
	}

	public final void run() {
		this.owner.addNotify(new FriendRequestNotice(this.owner, this.army));
	}
}
