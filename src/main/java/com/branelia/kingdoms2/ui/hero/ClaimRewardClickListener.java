/*
 * Click handler for the quest window's claim button: if the window's formation is active, a click
 * starts a TaskRefreshTask for that formation.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ClaimRewardClickListener implements View.OnClickListener {
	final QuestDetailWindow owner;

	ClaimRewardClickListener(QuestDetailWindow owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		if (this.owner.formation.isActive())
			new TaskRefreshTask(this.owner, this.owner.formation).start();
	}
}
