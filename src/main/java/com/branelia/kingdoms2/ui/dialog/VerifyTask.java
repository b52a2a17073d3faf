/*
 * Second step of account recovery. It sends the temporary user id that FindBackTask stored,
 * together with the code from the VerifyPanel, and applies the level cache the server returns. It
 * then shows a success confirm whose VerifyTaskCallback resets or reloads the UI, and closes the
 * panel.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.VerifyInvoker;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.server.ServerApi;

final class VerifyTask
		extends
		VerifyInvoker {
	final VerifyPanel owner;

	public VerifyTask( VerifyPanel owner ) {
		this.owner = owner;
	}

	@Override
	protected final void execute()
			throws GameException {
		// If no temporary id is stored under "TEMPUSERID", 0 is sent in its place.
		LevelCache2 levelCache = ServerApi.getInstance()
				.requestAccountRestore2(
						this.owner.args.getInt("TEMPUSERID", 0),
						this.owner.code,
						GameContext.getDeviceId());

		GameContext.getInstance()
				.applyLevelCache(
						levelCache,
						GameContext.levelCacheOption );
	}

	@Override
	protected final void onSuccess() {
		GameContext.getInstance()
				.showConfirm("",
						"验证成功",
						new VerifyTaskCallback(this));
		// The panel is cancelled right after the confirm is requested; the reload happens later in
		// VerifyTaskCallback.
		this.owner.cancel();
	}
}
