/*
 * Runnable that selects the adapter's last row, e.g. index 29 for 30 messages.
 */
package com.branelia.kingdoms2.ui.hero;

final class ScrollToBottom implements Runnable{
	final GuildChat owner;
	
	ScrollToBottom(GuildChat owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.listView.setSelection(owner.adapter.getCount() - 1);
	}
}
