/*
 * Wraps the item-use request for the store dialog's entry and cancels that dialog just before the
 * inherited success handling runs.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.invoker.UseItemInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.RecordEntry;

final class ClosingDialog extends UseItemInvoker {
	final StoreItemDialog2 dialog;

	public ClosingDialog(StoreItemDialog2 storeItemDialog2, RecordEntry item,
			ArmyRecord actor) {
		// The actor only supplies its kind id; the third argument comes from the item's own info.
		super(item, actor.getKindId().intValue(), item.getInfo().describeMode());
		dialog = storeItemDialog2;
	}

	protected final void onSuccess() {
		dialog.cancel();
		super.onSuccess();
	}
}
