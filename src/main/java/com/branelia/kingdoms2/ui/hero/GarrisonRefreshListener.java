/*
 * Refresh callback that reloads the page owned by its CacheLoader each time refresh is called.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class GarrisonRefreshListener implements Refreshable {
	final CacheLoader holder;

	GarrisonRefreshListener(CacheLoader holder) {
		this.holder = holder;
	}

	@Override
	public final void refresh() {
		this.holder.page.reload();
	}
}
