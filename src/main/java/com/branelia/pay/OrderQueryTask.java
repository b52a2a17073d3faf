/*
 * An AsyncWorker: runInBackground posts the order id to /charge/query and sets paid, and onFinish
 * hands paid to the callback.
 */
package com.branelia.pay;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpClient;

import org.json.JSONObject;

/**
 * Asks the game server whether an order is paid; an order the server doesn't confirm, or no
 * answer, counts as unpaid.
 */
final class OrderQueryTask extends AsyncWorker {
	private final String orderId;
	private final Callback callback;
	private boolean paid;

	OrderQueryTask(String orderId, Callback callback) {
		this.orderId = orderId;
		this.callback = callback;
	}

	@Override
	final void runInBackground() {
		try {
			JSONObject params = new JSONObject();
			params.put("orderId", orderId);
			JSONObject json = new JSONObject(HttpClient.getInstance().post(
					GameContext.serverUrl + "/charge/query", params));
			// Both must hold: rs is 0 and the paid field is true. optBoolean gives false when the
			// field is absent.
			paid = json.getInt("rs") == 0 && json.optBoolean("paid");
		} catch (Exception e) {
			// On any exception paid keeps its false default, so onFinish still calls back.
			e.printStackTrace();
		}
	}

	@Override
	final void onFinish() {
		callback.onResult(paid);
	}
}
