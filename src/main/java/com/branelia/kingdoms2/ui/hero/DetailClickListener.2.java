package com.branelia.kingdoms2.ui.hero;

import android.view.View;

/**
 * Opens a new detail dialog on every click. getDetailId() is unboxed, so a null id throws here.
 */
final class DetailClickListener implements View.OnClickListener {
	final PlayerInfoWindow owner;

	DetailClickListener(PlayerInfoWindow owner) {
		this.owner = owner;
	}

	public final void onClick(final View view) {
		DetailDialog dialog = new DetailDialog();
		dialog.show(this.owner.info.getDetailId().intValue());
	}
}
