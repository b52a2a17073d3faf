/*
 * Adds one batch fetched by MessagePoller to the chat adapter and redraws the list, running on the
 * UI thread.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.List;

final class RefreshMessagesTask implements Runnable{
	final MessagePoller owner;
	private final List messages;
	
	RefreshMessagesTask(MessagePoller owner, List messages) {
		this.owner = owner;
		this.messages = messages;
	}

	@Override
	public final void run() {
		// Posted by MessagePoller with each batch it fetched.
		if (owner.owner.adapter != null && !messages.isEmpty()) {
			// An empty batch or a missing adapter skips both the add and the redraw.
			owner.owner.adapter.addAll(messages);
			owner.owner.refreshList();
		}
	}
}
