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
		// Goes back through the host, which closes the owning window.
		this.owner.context.onBack();
		return;
	}
}
