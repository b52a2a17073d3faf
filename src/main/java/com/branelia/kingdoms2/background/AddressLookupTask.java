/*
 * Runs an address lookup for its AddressLoader in the background and passes the result to
 * AddressLoader.showAddress for the loader's view. Failures are dropped silently, and no loading
 * indicator or message is shown.
 */
package com.branelia.kingdoms2.background;

import android.location.Address;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class AddressLookupTask extends BaseInvoker {
	final AddressLoader outer;
	/**
	 * Carries the looked-up address from execute to onSuccess and stays null until execute sets
	 * it.
	 */
	Address address = null;

	AddressLookupTask(final AddressLoader outer) {
		super();
		this.outer = outer;
	}

	@Override
	protected final void execute() {
		address = AddressLoader.lookupInBackground(outer);
	}

	@Override
	protected final void onFailure(GameException e) {
	}

	@Override
	protected final void onSuccess() {
		AddressLoader.showAddress(outer, address, outer.view);
	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

	@Override
	protected final void showLoading() {
	}

	@Override
	protected final void hideLoading() {
	}

	@Override
	protected final String getFailMessage() {
		return null;
	}
}
