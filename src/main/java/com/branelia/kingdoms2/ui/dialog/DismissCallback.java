/*
 * Refresh callback that closes its MessageAlert; the alert hands it to its TouchDismissDialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class DismissCallback implements Refreshable {
	final MessageAlert owner;
	
	DismissCallback(MessageAlert messageAlert) {
		this.owner = messageAlert;
	}
	
	@Override
	public void refresh() {
		owner.cancel();
	}
}
