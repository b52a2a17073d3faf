/*
 * Background task that loads one page for a PagedGridScreen. execute fills the screen's data
 * source through loadData, and onSuccess moves the fetched items into the adapter.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;

/**
 * Loads one page in the background. Both success and failure set idle back to true so that
 * scrolling can request again.
 */
final class PageLoadTask extends BaseInvoker {
	final PagedGridScreen screen;

	PageLoadTask(PagedGridScreen screen) {
		this.screen = screen;
	}

	@Override
	protected final void execute() throws GameException {
		if (screen.dataSource != null) {
			screen.loadData(screen.dataSource);
		}
	}

	@Override
	protected final void onFailure(GameException e) {
		super.onFailure(e);
		screen.idle = true;
	}

	@Override
	protected final void onSuccess() {
		// If the screen has been recycled in the meantime, dataSource is null, the result is
		// dropped and idle is left unchanged.
		if (screen.dataSource != null) {
			screen.applyData();
			screen.idle = true;
		}
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected final String getLoadingMessage() {
		// The screen's filter text is used as the loading message.
		return screen.filter;
	}

	@Override
	protected final void showLoading() {
		// When there is no filter, no loading indicator is shown.
		if (screen.filter != null)
			GameContext.getInstance().showLoading(screen.filter);
	}
}
