package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ToggleListClickListener implements View.OnClickListener {
	 final ToggleListPage owner;
	
	ToggleListClickListener(ToggleListPage owner) {
		super();
		this.owner=owner;
		return;
	}

	@Override
	public final void onClick(View view) {
		// Toggles between soldiers and generals and reloads the data on every click. The adapter
		// is bound before updateEmptyState so that the empty view reflects the newly chosen list.
		if (!this.owner.showingSoldiers) {
			this.owner.showingSoldiers = true;
			this.owner.loadSoldierList();
			this.owner.adapter = this.owner.soldierAdapter;
			this.owner.frame.setTitle("查看士兵");

		} else {
			this.owner.showingSoldiers = false;
			this.owner.loadGenerals();
			this.owner.adapter = this.owner.generalAdapter;
			this.owner.frame.setTitle("查看将领");
		}

		this.owner.listView.setAdapter(this.owner.adapter);
		this.owner.updateEmptyState();
		return;
	}
}
