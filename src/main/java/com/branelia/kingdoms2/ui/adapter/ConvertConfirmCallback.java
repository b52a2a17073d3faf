/*
 * Starts a SoulConvertTask with the owning listener's record and entry when the confirmation
 * dialog calls refresh.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.background.Refreshable;

final class ConvertConfirmCallback implements Refreshable {

	public ConvertConfirmCallback(SoulConvertListener owner) {
		this.owner = owner;
	}
	final SoulConvertListener owner;

	@Override
	public void refresh() {
		new SoulConvertTask(owner.sir, owner.book).start();
	}

}
