package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final RetrievePwdWindow owner;

	BackClickListener(RetrievePwdWindow owner2) {
		super();
		owner=owner2;
		return;
	}

	@Override
	public final void onClick(View view) {
		// Pops the page holding the owning window, so owner.page must be non-null when tapped.
		this.owner.page.back();
		return;
	}
}
