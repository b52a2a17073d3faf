/*
 * Dialog callback that makes the chat page rebuild its list.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class ReloadCallback implements Refreshable {
	
	final GuildChat page;
	
	ReloadCallback(GuildChat page){
		this.page = page;
	}

	@Override
	public void refresh() {
		page.refreshList();
	}

}
