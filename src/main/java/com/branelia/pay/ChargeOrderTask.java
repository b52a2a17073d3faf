/*
 * An AsyncWorker. runInBackground posts the user, game and amount to the given server path and
 * keeps the order id, page and error it gets back. onFinish then opens the page if there is one
 * and calls back. A null errorMsg is what marks success, both for opening the page and in the
 * callback.
 */
package com.branelia.pay;

import android.content.Intent;
import android.net.Uri;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpClient;

import org.json.JSONObject;

/**
 * Orders a charge on the phone bill at the game server; the server bills it. A page the server
 * gives for confirming the charge is opened, then the order is reported to the callback.
 */
final class ChargeOrderTask extends AsyncWorker {
	private final String path;
	private final int payType;
	private final int game;
	private final int userId;
	private final int amount;
	private final PayCallback callback;
	private String orderId;
	private String page = "";
	private String errorMsg;

	ChargeOrderTask(String path, int payType, int game, int userId, int amount, String orderId,
			PayCallback callback) {
		this.path = path;
		this.payType = payType;
		this.game = game;
		this.userId = userId;
		this.amount = amount;
		this.orderId = orderId;
		this.callback = callback;
	}

	@Override
	final void runInBackground() {
		try {
			JSONObject params = new JSONObject();
			params.put("userId", userId);
			params.put("targetId", userId);
			params.put("game", game);
			params.put("amount", amount);
			JSONObject json = new JSONObject(HttpClient.getInstance().post(
					GameContext.serverUrl + path, params));
			// A non-zero rs means the server refused the order; its error text becomes the
			// message, and orderId stays the value passed in.
			if (json.getInt("rs") != 0) {
				errorMsg = json.getString("error");
				return;
			}
			orderId = json.getString("orderId");
			// optString gives an empty string when content is absent, and onFinish reads that as
			// no page to open.
			page = json.optString("content");
		} catch (Exception e) {
			// Any failure, in the network or in the JSON, ends in this one message.
			errorMsg = "网络连接失败";
		}
	}

	@Override
	final void onFinish() {
		if (errorMsg == null && page.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
			// The flag is needed because the start goes through GameContext.getContext, which may
			// not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			GameContext.getContext().startActivity(intent);
		}
		// Success is reported even when no page came back, because the server bills the charge
		// itself.
		callback.onResult(orderId, errorMsg == null, payType, errorMsg);
	}
}
