/*
 * Reconnects to the server in the background, with no loading indicator and no visible result on
 * success or failure.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.server.ServerApi;

public final class ReconnectInvoker extends BaseInvoker {
	
	@Override
	protected final void execute() throws GameException {
		ServerApi.reconnect();
	}
	
	@Override
	protected final void onFailure(GameException error){
	}

	@Override
	protected final void onSuccess() {
		
	}

	
	@Override
	protected final void showLoading() {
		
	}

	/**
	 * This message is not shown, because onFailure is overridden with an empty body, and the base
	 * onFailure is what calls getFailMessage.
	 */
	@Override
	protected final String getFailMessage() {
		return context.getString(R.string.network_anomalies);
	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

}
