/*
 * Flips the owning info page between its soldier list and its general list on each click,
 * reloading that list's data and swapping in the matching adapter and title.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

final class ToggleListClickListener implements View.OnClickListener {
	 final UserInfoPage owner;
	
	ToggleListClickListener(UserInfoPage owner) {
		super();
		this.owner=owner;
		return;
	}

	@Override
	public final void onClick(View view) {
		if (!this.owner.showingSoldiers) {
			this.owner.showingSoldiers = true;
			this.owner.loadSoldierList();
			this.owner.adapter = this.owner.soldierAdapter;
			ViewUtils.setBoldObjectText(this.owner.rootView.findViewById(R.id.title), "查看士兵");

		} else {
			this.owner.showingSoldiers = false;
			this.owner.loadGenerals();
			this.owner.adapter = this.owner.generalAdapter;
			ViewUtils.setBoldObjectText(this.owner.rootView.findViewById(R.id.title), "查看将领");
		}

		// Runs after either branch, so the list always shows the adapter just chosen and the empty
		// state matches it.
		this.owner.listView.setAdapter(this.owner.adapter);
		this.owner.updateEmptyState();
		return;
	}
}
