package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

final class VerifyCountdown implements Runnable {
	VerifyCountdown(final VerifyAlert alert) {
		this.alert = alert;
	}

	private final VerifyAlert alert;

	@Override
	public final void run() {
		ViewUtils.showChild(alert.contentView, R.id.bar);
		// The bar shows the count before this tick's decrement, while the message below shows the
		// count after it.
		alert.values.set(alert.remaining--, alert.label);
		ViewUtils.setChildText(alert.contentView, R.id.msg, alert.context
				.getResources().getString(R.string.verifi_msg)
				+ "(" + alert.remaining + "s)");
		alert.result = GameContext.smsNumber;
		// A nonzero shared smsNumber, set by SMSReceiver, means a result arrived since the last
		// tick. It is reset to 0 below so a later tick does not handle it again.
		if (0 != alert.result) {
			alert.context.getActivity().unregisterReceiver(alert.receiver);
			VerifyAlert.finishCountdown(alert);
			if (alert.textView != null) {
				alert.showResult();
				alert.textView.setText(String.valueOf(alert.result));
			} else
				new VerifyTask2(alert).start();
			GameContext.smsNumber = 0;
		}
		// Rescheduling stops once the count reaches zero.
		if (alert.remaining == 0) {
			ViewUtils.hideChild(alert.contentView, R.id.bar);
			ViewUtils.setChildText(alert.contentView, R.id.msg, alert.doneText);
		} else {
			VerifyAlert.tickCountdown(alert);
			alert.scheduleNext();
		}
	}
}
