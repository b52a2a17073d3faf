/*
 * SoulConvertTask passes this callback to its RewardView. When refresh is called, it opens a
 * RewardDialog for the task's reward bundle, but only if that bundle lists at least one hero.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.RewardDialog;

final class ConvertResultCallback implements Refreshable {

	public ConvertResultCallback(SoulConvertTask task) {
		this.task = task;
	}

	@Override
	public void refresh() {
		if (task.bundle.getHeroes().size() > 0) {
			RewardDialog rd = new RewardDialog(task.bundle);
			rd.bindDialog();
		}
	}
	final SoulConvertTask task;
}
