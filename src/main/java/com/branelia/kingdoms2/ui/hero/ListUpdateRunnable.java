/*
 * UI task that prepends the given records to the message page's adapter, then notifies the adapter
 * so the list redraws with them at the top.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.List;

final class ListUpdateRunnable implements Runnable {
	final MessageListPage page;
	final List records;

	ListUpdateRunnable(MessageListPage page, List records) {
		this.page = page;
		this.records = records;
	}

	@Override
	public void run() {
		page.adapter.addAllToFront(records);
		page.adapter.notifyDataSetChanged();
	}
}
