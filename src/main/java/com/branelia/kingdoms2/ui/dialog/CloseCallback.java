/*
 * Adapts a MessageDialog to the Refreshable callback, so that each refresh closes that dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class CloseCallback implements Refreshable {
	final MessageDialog owner;
	
	CloseCallback(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
	    owner.close();
	}
}
