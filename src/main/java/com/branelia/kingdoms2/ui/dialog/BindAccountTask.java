/*
 * Sends an account-binding request to the server through the BaseInvoker lifecycle, then applies
 * the outcome on the client. execute() stores the server's FiefDetailResponse in result, and
 * onSuccess() reads it, so onSuccess depends on execute having finished first. The numeric
 * bindType picks which session field receives target and which success tip BindResultTip shows.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.FiefDetailResponse;
import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.server.ServerApi;

final class BindAccountTask extends BaseInvoker {
	
	final AccountDialog owner;
	private BindingType request;
	/**
	 * Codes 1 and 2 bind target as the email, 3 and 4 as the phone, and 5 as the real name; any
	 * other value updates no session field.
	 */
	private int bindType;
	private String target;
	private int level;
	private int areaId;
	private FiefDetailResponse result;

	public BindAccountTask(AccountDialog owner, BindingType request, 
			int bindType, String target, int areaId, int level) {
		this.owner = owner;
		this.request = request;
		this.bindType = bindType;
		this.target = target;
		this.areaId = areaId;
		this.level =level;
	}

	@Override
	protected void execute() throws GameException {
		result = ServerApi.getInstance().requestAccountBind(request, target, areaId, level);
	}

	@Override
	protected void onSuccess() {
		context.showReward(result.getFief());
		if(bindType == 1 || bindType == 2){
			GameState.session.bindEmail(target);
		}
		else if(bindType == 3 || bindType == 4){
			GameState.session.bindPhone(target);
		}
		else if(bindType == 5){
			GameState.session.bindRealName(target);
		}
		owner.refreshAccount();
		(new BindResultTip()).showResult(bindType);
		// Puts the session's new record into the ranking cache.
		CacheManager.userLoader.updateAt(GameState.session.toSnapshot());
		// refreshListener is optional, and a null value means no caller asked to be notified.
		if(owner.refreshListener!=null){
			owner.refreshListener.refresh();
		}
	}

	@Override
	protected String getFailMessage() {
		return "绑定失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "正在绑定，请稍后...";
	}

}
