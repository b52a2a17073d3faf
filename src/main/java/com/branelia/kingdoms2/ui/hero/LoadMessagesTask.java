/*
 * Loads guild chat messages in the background through owner.loadMessages and, on success, appends
 * them to the owner's adapter. The owner's loader is shown and hidden around the call.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.List;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class LoadMessagesTask extends BaseInvoker {
	private boolean refresh;
	private boolean scrollAfter;
	/**
	 * Stays null when nothing was fetched, which onSuccess checks.
	 */
	private List loaded;
	final GuildChat owner;

	public LoadMessagesTask(GuildChat owner) {
		scrollAfter = false;
		this.owner = owner;
		refresh = false;
	}

	// Refreshes and scrolls to the newest message afterwards
	public LoadMessagesTask(GuildChat owner, byte refreshMarker) {
		scrollAfter = false;
		this.owner = owner;
		refresh = true;
		scrollAfter = true;
	}

	@Override
	protected void execute() throws GameException {
		if (refresh)
			loaded = owner.loadMessages(refresh);
		else if (!owner.loaded) {
			// Without refresh, a fetch happens only while owner.loaded is false; a short first
			// page, e.g. 12 items against a page size of 20, also triggers owner.loadMore.
			loaded = owner.loadMessages(refresh);
			if (loaded.size() < owner.pager.getPageSize())
				owner.loadMore();
		}
	}

	@Override
	protected void onSuccess() {
		// With no adapter or an empty result the list is left as it is.
		if (owner.adapter != null && loaded != null && !loaded.isEmpty()) {
			owner.adapter.addAll(loaded);
			// A first load selects the top row; a refresh that asked for it redraws and jumps to
			// the newest message.
			if (!refresh)
				owner.listView.setSelection(0);
			else if (scrollAfter) {
				owner.refreshList();
				owner.scrollToBottom();
			}
		}
	}

	@Override
	protected void hideLoading() {
		owner.loader.hide();
	}

	@Override
	protected void showLoading() {
		owner.loader.show();
	}

	@Override
	protected String getLoadingMessage() {
		return null;
	}

	@Override
	protected String getFailMessage() {
		return "获取数据失败";
	}
}
