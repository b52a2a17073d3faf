/*
 * Click handler that gives the owning message page's current id list to a new DeleteMessagePage.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final MessageListPage page;

	DeleteClickListener(MessageListPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		new DeleteMessagePage().setMessageIds(page.messageIds);
	}
}
