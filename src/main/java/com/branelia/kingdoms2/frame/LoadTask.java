/*
 * Load job for a ListPage: execute calls the page's loadPage with its PagedList, and onSuccess
 * passes the result to applyData. The page's own LoadingIndicator is shown and hidden around the
 * work, and both steps do nothing while the page has no loader.
 */
package com.branelia.kingdoms2.frame;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class LoadTask extends BaseInvoker {
	final ListPage page;

	LoadTask(ListPage page) {
		this.page = page;
	}

	@Override
	protected final void execute() throws GameException {
		if (this.page.loader != null)
			this.page.loadPage(this.page.loader);
	}

	@Override
	protected final void onSuccess() {
		if (this.page.loader != null)
			this.page.applyData();
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

	@Override
	protected final void showLoading() {
		this.page.loadingView.show();
	}

	@Override
	protected final void hideLoading() {
		this.page.loadingView.hide();
	}
}
