/*
 * Loads the next page for a PagedListPage through BaseInvoker. execute fills the page's pager
 * through loadPage, success appends the page with appendPage, and failure sets the pager's total
 * count to zero after the base handling. The page's loading indicator is shown and hidden around
 * the load.
 */
package com.branelia.kingdoms2.frame;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class PagedListLoadTask extends BaseInvoker {
	
	final PagedListPage owner;
	
	PagedListLoadTask(PagedListPage owner) {
		super();
		this.owner = owner;
	}

	@Override
    protected final void execute() throws GameException {
		// Each step checks for a null pager, which recycleRoot sets while a load may still be
		// running.
		if (this.owner.pager != null) {
			this.owner.loadPage(this.owner.pager);
		}
    }

	@Override
	protected final void onSuccess() {
		if (this.owner.pager != null) {
			this.owner.appendPage();
		}
	}

	@Override
	protected final void onFailure(GameException exception) {
		super.onFailure(exception);
		if (this.owner.pager != null) {
			this.owner.pager.setTotalCount(0);
		}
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
		this.owner.loadingIndicator.show();
	}

	@Override
	protected final void hideLoading() {
		this.owner.loadingIndicator.hide();
	}
	
}
