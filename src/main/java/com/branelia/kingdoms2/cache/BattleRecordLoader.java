/*
 * Background task that fetches the records for a list of battle ids in batches of ten through
 * BattleInfoCache.fetchAndCache, which stores them. On success it asks the cache to post a UI
 * refresh.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.SilentInvoker;

import java.util.List;

final class BattleRecordLoader extends SilentInvoker {
	
	final BattleInfoCache owner;
	
	private List ids;

	public BattleRecordLoader(BattleInfoCache owner, List ids) {
		this.owner = owner;
		this.ids = ids;
	}

	@Override
	protected final void execute() throws GameException {
		// Example: 23 ids give requests for indexes 0–9, 10–19 and 20–22.
		for (int i = 0; i < this.ids.size(); i += 10) {
			int end = i + 10;
			if (end > this.ids.size()) {
				end = this.ids.size();
			}
			this.owner.fetchAndCache(this.ids.subList(i, end));
		}
	}

	@Override
	protected final void onSuccess() {
		this.owner.notifyChanged();
	}
}
