/*
 * Cancel hook for ItemListDialog that runs an optional Refreshable once and then unregisters
 * itself.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.DialogInterface;

import com.branelia.kingdoms2.background.Refreshable;

final class CancelListener implements DialogInterface.OnCancelListener {
	final ItemListDialog owner;

	Refreshable callback;

	public CancelListener(ItemListDialog dialog, Refreshable callback) {
		this.owner = dialog;
		this.callback = callback;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// A null callback is skipped, so cancelling still clears the listener.
		if(this.callback != null) {
			this.callback.refresh();
		}

		// Removing the listener stops a later cancel from repeating the refresh unless show
		// installs a new one.
		this.owner.dialog.setOnCancelListener(null);
	}
}
