package com.branelia.kingdoms2.ui.hero;

import java.util.List;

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
						if (owner.adapter != null)
							owner.adapter.addAll(res);
					} while (res != null && res.size() == owner.pageSize);
					if (res.size() > 0)
						owner.context.getHandler().post(new RefreshMessagesTask(this));
					// Fewer than 10 messages waits 5 seconds; a larger batch polls again at once.
					if (res.size() < 10)
						Thread.sleep(5000L);
				} catch (GameException | InterruptedException e) {
				}
			}
		}
	}
}
