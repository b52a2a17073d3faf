/*
 * RecordInvoker for one entry and index of an ItemBuyDialog that runs the base success handling
 * first, then cancels the owning dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.invoker.RecordInvoker;
import com.branelia.kingdoms2.model.RecordEntry;

final class ActionTask extends RecordInvoker {
	final ItemBuyDialog owner;

	public ActionTask(ItemBuyDialog dialog, RecordEntry entry, int index) {
		super(entry, index);
		this.owner = dialog;
	}

	@Override
	protected final void onSuccess() {
		super.onSuccess();
		this.owner.cancel();
	}
}
