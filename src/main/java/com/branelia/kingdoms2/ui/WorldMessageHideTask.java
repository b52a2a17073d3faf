/*
 * Hides the banner and clears pendingMsg, which lets WorldMessageView.enqueue accept the next
 * message.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.helper.ViewUtils;

class WorldMessageHideTask implements Runnable {

	final WorldMessageView owner;

	WorldMessageHideTask(WorldMessageView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ViewUtils.hide(owner.layout);
		owner.pendingMsg = null;
	}
}
