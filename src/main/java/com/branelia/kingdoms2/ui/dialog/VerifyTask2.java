/*
 * Restores the account with the code VerifyAlert stored in result and the temporary user id kept
 * in preferences, then applies the returned level cache. On success it closes the alert. In the
 * login flow it then resets the views; otherwise it reloads the context and the main view.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.Context;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.VerifyInvoker;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * VerifyTask for a code read by VerifyAlert: the same request, then the same way back as
 * VerifyTaskCallback.
 */
final class VerifyTask2 extends VerifyInvoker {
	final VerifyAlert alert;

	VerifyTask2(VerifyAlert alert) {
		this.alert = alert;
	}

	@Override
	protected final void execute() throws GameException {
		// Reads the same preferences file as VerifyPanel.args; with no saved id it sends 0.
		int tempUserId = context.getActivity().getSharedPreferences(
				"com.branelia.kingdoms2.tempUserId", Context.MODE_PRIVATE).getInt("TEMPUSERID", 0);
		LevelCache2 levelCache = ServerApi.getInstance().requestAccountRestore2(tempUserId,
				alert.result, GameContext.getDeviceId());
		GameContext.getInstance().applyLevelCache(levelCache, GameContext.levelCacheOption);
	}

	@Override
	protected final void onSuccess() {
		alert.close();
		if (alert.fromLogin) {
			context.resetViews();
		} else {
			context.onReload();
			GameContext.getInstance().getMainView().reload();
		}
	}
}
