package com.branelia.kingdoms2.ui.hero;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.branelia.kingdoms2.exception.GameException;

final class MessagePoller implements Runnable{
	final GuildChat owner;
	
	MessagePoller(GuildChat owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Loops until running is cleared; polling only pauses the fetching.
		while (owner.running) {
			if (owner.polling) {
				try {
					List res;
					// Keep fetching while full pages come back
					do {
						res = owner.loadMessages(true);
						// The batch joins the list on the UI thread before the next fetch.
						FutureTask added = new FutureTask(new RefreshMessagesTask(this, res), null);
						owner.context.getHandler().post(added);
						added.get();
					} while (res != null && res.size() == owner.pageSize);
					// Fewer than 10 messages waits 5 seconds; a larger batch polls again at once.
					if (res == null || res.size() < 10)
						Thread.sleep(5000L);
				} catch (GameException | ExecutionException e) {
					// A failed load waits 5 seconds before trying again.
					try {
						Thread.sleep(5000L);
					} catch (InterruptedException ie) {
					}
				} catch (InterruptedException e) {
				}
			} else {
				// While hidden it looks again every 5 seconds instead of spinning.
				try {
					Thread.sleep(5000L);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
