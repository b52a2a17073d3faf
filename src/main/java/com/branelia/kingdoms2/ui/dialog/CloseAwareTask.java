/*
 * Friend-add call that closes its owning dialog on success, before running the inherited success
 * handling.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.invoker.AddFriendInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;

final class CloseAwareTask extends AddFriendInvoker {
	final BaseDialog owner;

	public CloseAwareTask(BaseDialog alert, ArmyRecord item) {
		super(item);
		owner = alert;
	}

	@Override
	protected void onSuccess() {
		owner.cancel();
		super.onSuccess();
	}
}
