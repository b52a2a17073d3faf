package com.branelia.kingdoms2.ui.hero;

final class RefreshMessagesTask implements Runnable{
	final MessagePoller owner;
	
	RefreshMessagesTask(MessagePoller owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Posted by MessagePoller after it adds new messages.
		owner.owner.refreshList();
	}
}
