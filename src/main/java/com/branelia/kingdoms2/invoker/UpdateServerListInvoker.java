/*
 * Downloads image data from GameContext.imageUrl, with a timestamp added to the URL, and stores it
 * in the soldier skill store, all inside execute. On success the main view redraws and reloads. On
 * failure the base handling runs and the view then shows its error.
 */
package com.branelia.kingdoms2.invoker;

import java.io.IOException;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpUtil;
import com.branelia.kingdoms2.ui.MainView;

public final class UpdateServerListInvoker extends BaseInvoker{
	private MainView callback;
	public UpdateServerListInvoker(MainView callback){
		this.callback = callback;
	}
	
	@Override
	protected void execute() {
		// An IOException is caught here, so a failed download does not reach onFailure and the
		// success path still runs.
		try {
			byte[] imageData = HttpUtil.getInstance().fetchBytes(GameContext.imageUrl + "?" + System.currentTimeMillis());
			context.getSoldierSkillStore().setData(imageData);
		} catch (IOException e) {
		}
	}

	@Override
	protected void onFailure(GameException e) {
		super.onFailure(e);
		callback.showError();
	}

	@Override
	protected void onSuccess() {
		callback.updateView();
		callback.reload();
	}

	@Override
	protected String getFailMessage() {
		return "更新服务器列表失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "更新服务器列表";
	}
	
}
