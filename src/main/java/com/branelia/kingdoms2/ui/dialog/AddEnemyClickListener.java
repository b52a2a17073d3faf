/*
 * Click handler for the add-as-enemy button that always closes the dialog first, then either shows
 * an already-an-enemy toast or starts AddEnemyInvoker.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.AddEnemyInvoker;

final class AddEnemyClickListener implements View.OnClickListener {
	final AddFriendDialog dialog;

	AddEnemyClickListener(AddFriendDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.cancel();
		// When GameState.isDone accepts the friend's detail, no request is sent.
		if(GameState.isDone(this.dialog.friend.buildDetail())) {
			this.dialog.context.showToast("对方已经是你的仇人了");
		} else {
			new AddEnemyInvoker(this.dialog.friend.buildDetail()).start();
		}
	}
}
