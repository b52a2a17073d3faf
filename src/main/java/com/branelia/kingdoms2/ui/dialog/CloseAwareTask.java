package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.invoker.ArmyRecordInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;

final class CloseAwareTask extends ArmyRecordInvoker {
	final ArmyRecordAlert owner;

	public CloseAwareTask(ArmyRecordAlert alert, ArmyRecord item) {
		super(item);
		owner = alert;
	}

	@Override
	protected void onSuccess() {
		owner.cancel();
		super.onSuccess();
	}
}
