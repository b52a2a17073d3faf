/*
 * Runs one page load for an ExpandableListPage through BaseInvoker. execute calls the page's
 * loadPage on its pager, success calls onLoadFinished, and the page's loading indicator is shown
 * and hidden around the work.
 */
package com.branelia.kingdoms2.frame;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class ExpandableLoadTask extends BaseInvoker {
	
	final ExpandableListPage owner;
	
	ExpandableLoadTask(ExpandableListPage owner) {
		super();
		this.owner = owner;
	}

	@Override
    protected final void execute() throws GameException {
		// Both steps are skipped while the owner has no pager.
		if (this.owner.pager != null) {
			this.owner.loadPage(this.owner.pager);
		}
    }

	@Override
	protected final void onSuccess() {
		if (this.owner.pager != null) {
			this.owner.onLoadFinished();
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
