package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Puts a player on the enemy list.
 */
public final class AddEnemyInvoker extends BaseInvoker {
	private int userId;

	public AddEnemyInvoker(int userId) {
		this.userId = userId;
	}

	@Override
	protected final void execute() throws GameException {
		ServerApi.getInstance().requestBlacklistAdd(userId);
	}

	@Override
	protected final void onSuccess() {
		context.showToast("已加入仇人录");
	}

	@Override
	protected final String getFailMessage() {
		return "加入仇人录失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "请稍候...";
	}
}
