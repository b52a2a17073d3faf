/*
 * Base for background actions with no loading indicator, no failure dialog and no messages;
 * subclasses supply execute and onSuccess. Only hideLoading stays overridable.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.exception.GameException;

public abstract class SilentInvoker extends BaseInvoker {

	@Override
	protected final void showLoading() {
	}

	@Override
	protected final void onFailure(GameException e) {
	}

	@Override
	protected void hideLoading() {
	}

	@Override
	protected final String getFailMessage() {
		return null;
	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

}
