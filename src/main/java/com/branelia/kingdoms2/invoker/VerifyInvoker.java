/*
 * Runs a verification step with a VerifyDialog as its loading display: showLoading puts the
 * loading text on the dialog and hideLoading closes it. execute and onSuccess do nothing, so only
 * the dialog and the failure message take effect.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.ui.dialog.VerifyDialog;

public class VerifyInvoker extends BaseInvoker {

	private VerifyDialog dialog = new VerifyDialog();
	
	@Override
	protected void execute() throws GameException {

	}

	@Override
	protected void onSuccess() {

	}

	@Override
	protected String getFailMessage() {
		return context.getString(R.string.VerifiInvoker_failMsg);
	}

	@Override
	protected final String getLoadingMessage() {
		return context.getString(R.string.VerifiInvoker_loadingMsg);
	}

	@Override
	protected void showLoading() {
		dialog.setMessage(context.getString(R.string.VerifiInvoker_loadingMsg));
	}

	@Override
	protected final void hideLoading() {
		dialog.close();
	}
}
