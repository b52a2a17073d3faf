/*
 * Sends a nickname change for NameEditDialog. showLoading copies the current session profile into
 * a LevelCache2 with only the nick replaced, execute submits it and keeps the returned reward
 * bundle, and onSuccess stores the new nick in the session, shows the bundle and closes the
 * dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

final class NameChangeTask extends BaseInvoker {
	final NameEditDialog dialog;
	private String newName;
	/**
	 * Stays null until showLoading builds it, so execute relies on showLoading having run first.
	 */
	private LevelCache2 request;
	private RewardBundle result;

	public NameChangeTask(NameEditDialog dialog, String newName) {
		this.dialog = dialog;
		this.newName = newName;
	}

	@Override
	protected void execute() throws GameException {
		result = ServerApi.getInstance().requestAccountUpdate(request);
	}

	@Override
	protected void onSuccess() {
		// The session nick changes only after the server accepts the request, so a failure leaves
		// the local name untouched.
		GameState.session.setNick(newName);
		this.dialog.context.showReward(result);
		this.dialog.cancel();
	}

	@Override
	protected void showLoading() {
		request = new LevelCache2(GameState.session.getUserId(), GameState.session.getPassword());
		request.setUserId(GameState.session.getUserId());
		request.setGender(GameState.session.getGender());
		request.setNick(newName);
		request.setBirthday(GameState.session.getBirthday());
		request.setProvince(GameState.session.getProvince());
		request.setCityId(GameState.session.getCityId());
		request.setMarital(GameState.session.getMarital());
		request.setStature(GameState.session.getStature());
		request.setBloodType(GameState.session.getBloodType());
		request.setSignature(GameState.session.getSignature());
		request.setImage(GameState.session.getImage());
		super.showLoading();
	}

	@Override
	protected String getFailMessage() {
		return "修改姓名失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "修改姓名…";
	}

}
