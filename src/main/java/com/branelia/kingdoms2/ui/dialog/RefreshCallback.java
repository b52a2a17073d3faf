/*
 * Refreshable that asks the context of the claim task's dialog to refresh its views.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class RefreshCallback implements Refreshable {
	final ClaimDailyRewardTask task;
	RefreshCallback(ClaimDailyRewardTask task){
		this.task = task;
	}
	@Override
	public void refresh() {
		task.dialog.context.refreshViews();
	}
}
