/*
 * Runnable that drops any battle notice for the same army id, then adds a new BattleNotice for the
 * saved army, keeping one such row per army.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.model.SavedArmy;

final class PostItemTask implements Runnable {
	final SavedArmy item;
	final int index;
	final NotifyBar owner;

	PostItemTask(NotifyBar bar, SavedArmy savedArmy, int index) {
		this.owner = bar;
		this.item = savedArmy;
		this.index = index;
	}

	public final void run() {
		this.owner.removeById(this.item.getArmyId());
		this.owner.addNotify(new BattleNotice(this.owner, this.index, this.item));
	}
}
