package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.invoker.UseItemInvoker;
import com.branelia.kingdoms2.model.RecordEntry;

final class ActionTask extends UseItemInvoker {
	final ActionDialog owner;

	public ActionTask(ActionDialog dialog, RecordEntry entry, int index) {
		super(entry, index, entry.getInfo().describeMode());
		this.owner = dialog;
	}

	@Override
	protected final void onSuccess() {
		// Base success handling runs first; the dialog closes only after a successful action.
		super.onSuccess();
		this.owner.cancel();
	}
}
