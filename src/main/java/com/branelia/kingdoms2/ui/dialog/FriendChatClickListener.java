/*
 * Click handler that closes its dialog and opens the castle view of the player carried by a
 * LuckyMachineResult.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.model.LuckyMachineResult;

final class FriendChatClickListener implements View.OnClickListener {
	final LuckyMachineResult relation;
	final BaseDialog owner;
	
	FriendChatClickListener(BaseDialog owner,
			LuckyMachineResult relation) {
		this.owner = owner;
		this.relation = relation;
	}

	@Override
	public void onClick(View view) {
		owner.close();
		owner.context.openCastle(relation.getPlayer());
	}
}
