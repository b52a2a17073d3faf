package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.UsernameTable;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.SilentInvoker;

final class InitDataTask extends SilentInvoker {
	final CacheLoader holder;

	private InitDataTask(CacheLoader holder) {
		this.holder = holder;
	}

	InitDataTask(CacheLoader holder, byte b) {
		this(holder);
	}

	@Override
	protected final void execute() throws GameException {
		// The cache is built and loaded until one load succeeds. Later runs go straight to
		// onSuccess.
		if (CacheManager.usernameTable == null) {
			UsernameTable cache = new UsernameTable();
			cache.load();
			CacheManager.usernameTable = cache;
		}
	}

	@Override
	protected final void onSuccess() {
		// The holder is notified even when the cache already existed.
		this.holder.onDataLoaded();
	}
}
