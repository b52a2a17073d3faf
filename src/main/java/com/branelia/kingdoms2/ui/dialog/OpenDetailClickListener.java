/*
 * Click handler that closes its dialog and starts an AddFriendCheckedInvoker for the player in a
 * LuckyMachineResult, passing null as the second argument.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.invoker.AddFriendCheckedInvoker;
import com.branelia.kingdoms2.model.LuckyMachineResult;

final class OpenDetailClickListener implements View.OnClickListener {
	final LuckyMachineResult relation;
	final BaseDialog owner;
	
	OpenDetailClickListener(BaseDialog owner,
			LuckyMachineResult relation) {
		this.owner = owner;
		this.relation = relation;
	}

	@Override
	public void onClick(View view) {
		owner.close();
		new AddFriendCheckedInvoker(relation.getPlayer(), null).start();
	}
}
