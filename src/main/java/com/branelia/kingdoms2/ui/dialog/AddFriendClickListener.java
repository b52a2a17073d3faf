/*
 * Click handler for the add-as-friend button that always closes the dialog first, then tries two
 * checks in order before starting AddFriendCheckedInvoker.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.AddFriendCheckedInvoker;

final class AddFriendClickListener implements View.OnClickListener {
	final AddFriendDialog dialog;

	AddFriendClickListener(AddFriendDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.cancel();
		// First check: GameState.isCompleted on the detail gives the already-a-friend toast.
		if(GameState.isCompleted(this.dialog.friend.buildDetail())) {
			this.dialog.context.showToast("对方已经是你的好友了");
		} else if(this.dialog.friend.getMaxCount()
				!= GameState.session.getCityId().intValue()) {
			this.dialog.context.showToast("对方和你分属不同国家，不能添加好友");
		} else {
			new AddFriendCheckedInvoker(this.dialog.friend.buildDetail(), null).start();
		}
	}
}
