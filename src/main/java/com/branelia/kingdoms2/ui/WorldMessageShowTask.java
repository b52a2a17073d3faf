/*
 * Posted by enqueue; displays whatever message is pending on the owner when it runs.
 */
package com.branelia.kingdoms2.ui;

class WorldMessageShowTask implements Runnable {

	final WorldMessageView owner;

	WorldMessageShowTask(WorldMessageView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showMessage(owner.pendingMsg);
	}
}
