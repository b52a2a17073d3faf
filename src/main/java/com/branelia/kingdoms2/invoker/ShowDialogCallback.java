/*
 * A Refreshable attached to a UseItemInvoker. When refresh is called, it opens a RewardDialog for
 * the owner's rewards, but only if those rewards include at least one hero.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.RewardDialog;

final class ShowDialogCallback implements Refreshable {
	final UseItemInvoker owner;
	
	ShowDialogCallback(UseItemInvoker owner){
		this.owner = owner;
	}
	
	@Override
	public final void refresh() {
		// owner.rewards is read when refresh runs, not when the callback is built, so it must be
		// set by then.
		if(owner.rewards.getHeroes().size() > 0)
			new RewardDialog(owner.rewards).bindDialog();
	}
}
