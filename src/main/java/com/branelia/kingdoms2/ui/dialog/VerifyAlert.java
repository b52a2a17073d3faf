/*
 * Shows a progress bar and a close button while listening for the verify SMS. bindDialog resets
 * GameContext.smsNumber, registers the receiver and posts the first tick. VerifyCountdown
 * continues through scheduleNext, and the static helpers let it end the count or drop a pending
 * tick. Dismissal removes the pending tick and unregisters the receiver unless a result was
 * stored.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.service.SMSReceiver;
import com.branelia.kingdoms2.ui.ProgressBar;

/**
 * Waits up to label seconds for SMSReceiver to read the verify code. The code goes into
 * textView when there is one, else it is sent at once; doneText shows when time runs out.
 */
public final class VerifyAlert extends CustomDialog {
	ProgressBar values;
	int label = 60;
	/**
	 * Field initializers run in declaration order, so remaining starts at label's 60; declared
	 * above label it would start at 0.
	 */
	int remaining = label;
	int result;
	TextView textView;
	String doneText;
	boolean fromLogin;
	SMSReceiver receiver = new SMSReceiver();
	private Runnable countdown = new VerifyCountdown(this);
	// The ticks run on a handler of their own: a view removes no callback once its dialog is gone.
	private final Handler ticks = new Handler();

	public VerifyAlert(String title, String doneText, TextView textView, boolean fromLogin) {
		super(title, 0);
		this.doneText = doneText;
		this.textView = textView;
		this.fromLogin = fromLogin;
		values = (ProgressBar) contentView.findViewById(R.id.bar);
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_verify);
	}

	@Override
	public void bindDialog() {
		GameContext.smsNumber = 0;
		// The receiver is registered before the dialog is shown, so a message that arrives right
		// away still reaches it.
		context.getActivity().registerReceiver(receiver,
				new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		super.bindDialog();
		// The first tick runs one second after the dialog is bound.
		scheduleNext();
	}

	final void scheduleNext() {
		ticks.postDelayed(countdown, 1000);
	}

	final void showResult() {
		close();
	}

	static void finishCountdown(VerifyAlert alert) {
		alert.remaining = 0;
	}

	/**
	 * Drops a tick still pending, so only the one scheduled next runs.
	 */
	static void tickCountdown(VerifyAlert alert) {
		alert.ticks.removeCallbacks(alert.countdown);
	}

	@Override
	protected void onDismissed() {
		ticks.removeCallbacks(countdown);
		// With a result the countdown has already unregistered the receiver.
		if (result == 0) {
			context.getActivity().unregisterReceiver(receiver);
		}
	}
}
