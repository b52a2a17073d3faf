/*
 * Clears everything in the game's file storage as a background step, then shows a two-part
 * confirmation dialog. The loading and failure texts come from string resources.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;

public final class DeleteCfgInvoker extends BaseInvoker{
	@Override
	protected void execute() {
		GameContext.getFileStorage().clearAll();
	}

	@Override
	protected void onSuccess() {
		context.showDialog(
				context.getString(R.string.DeleteCfgInvoker_onOK_1), 
				context.getString(R.string.DeleteCfgInvoker_onOK_2), true);
	}

	@Override
	protected String getFailMessage() {
		return context.getString(R.string.DeleteCfgInvoker_failMsg);
	}

	@Override
	protected String getLoadingMessage() {
		return context.getString(R.string.DeleteCfgInvoker_loadingMsg);
	}
}
