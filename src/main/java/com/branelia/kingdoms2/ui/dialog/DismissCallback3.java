/*
 * When a task calls refresh() on it, it dismisses the dialog object of its MajorTownDialog owner.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class DismissCallback3 implements Refreshable {
	final MajorTownDialog owner;

	DismissCallback3(MajorTownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		owner.dialog.dismiss();
	}
}
