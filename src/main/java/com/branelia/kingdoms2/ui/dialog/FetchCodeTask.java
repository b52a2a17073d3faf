/*
 * Asks the server through requestSetPassword to send a verification code for the given binding
 * type and target, using the BaseInvoker lifecycle. On success it only shows a toast, and execute
 * keeps no result. The two message methods supply the failure and loading text.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.server.ServerApi;

final class FetchCodeTask extends BaseInvoker {
	final AccountDialog owner;
		
	private BindingType request;
	private String target;

	public FetchCodeTask(AccountDialog owner, BindingType request, String target) {
		this.owner = owner;
		this.request = request;
		this.target = target;
	}

	@Override
	protected void execute() throws GameException {
		ServerApi.getInstance().requestSetPassword(request, target);
	}

	@Override
	protected void onSuccess() {
		owner.context.showToast("您的验证码已经通过短信发送");
	}

	@Override
	protected String getFailMessage() {
		return "获取验证码失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "获取验证码…";
	}

}
