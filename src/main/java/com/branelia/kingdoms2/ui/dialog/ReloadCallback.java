/*
 * Closes the BaseDialog it was built with when refresh() is called.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class ReloadCallback implements Refreshable {
	final BaseDialog owner;

	ReloadCallback(BaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		owner.close();
	}
}
