/*
 * Runs PlunderedStore.pruneAndSave as the body of a SilentInvoker and does nothing on success;
 * markPlundered creates and starts it.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.invoker.SilentInvoker;

final class PlunderedSaveTask extends SilentInvoker {
	final PlunderedStore owner;

	private PlunderedSaveTask(PlunderedStore store) {
		super();
		this.owner = store;
	}

	@Override
	protected final void execute() {
		owner.pruneAndSave();
	}
	
	@Override
	protected final void onSuccess() {}

	PlunderedSaveTask(PlunderedStore store, byte i) {
		this(store);
	}
}
