/*
 * Holds the grid page whose table load it follows, and reloads that page once the table is in.
 */
package com.branelia.kingdoms2.ui.hero;

/**
 * Loads the table a grid page draws from (InitDataTask) before the page loads its first items, and
 * reloads the page on every refresh after that.
 */
final class CacheLoader {
	final PagedGridScreen page;

	CacheLoader(PagedGridScreen page) {
		this.page = page;
	}

	/**
	 * Runs once the table is in, whether it was loaded now or earlier.
	 */
	final void onDataLoaded() {
		page.reload();
	}
}
