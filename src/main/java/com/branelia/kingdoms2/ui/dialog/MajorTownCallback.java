/*
 * Closes its MajorTownDialog owner when refresh() runs. The dialog passes it to its
 * SearchFiefAdapter.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class MajorTownCallback implements Refreshable {
	final MajorTownDialog owner;

	MajorTownCallback(MajorTownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		owner.close();
	}
}
