/*
 * Requests a charge order from the game server on a worker thread, then hands the returned content
 * to SecurePayer with the owner's activity and payHandler. Refusals and exceptions are reported on
 * the owner's handler thread through PayResultRunnable or NetworkErrorRunnable, which read state
 * this task writes into the owner.
 */
package com.branelia.pay;

import android.util.Log;

import com.alipay.SecurePayer;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpClient;

import org.json.JSONObject;

final class AlipayTask extends AsyncWorker {
	final AlipayChannel owner;
	
	private int userId;
	private int amount;
	
	public AlipayTask(AlipayChannel owner, int userId, int amount) {
		this.owner = owner;
		this.amount = amount;
		this.userId = userId;
	}

	@Override
	final void runInBackground() {
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("userId", userId);
			jsonObj.put("targetId", userId);
			jsonObj.put("orderId", 999);
			jsonObj.put("game", owner.game);
			jsonObj.put("amount", amount);
			String rs = HttpClient.getInstance().post(GameContext.serverUrl + "/charge/orderAlipay",
					jsonObj);
			JSONObject json = new JSONObject(rs);
			int response = json.getInt("rs");
			// A nonzero "rs" means the server refused the order; errorMsg must be stored before
			// posting because PayResultRunnable reads it later on another thread.
			if (response != 0) {
				owner.errorMsg = json.getString("error");
				owner.handler.post(new PayResultRunnable(this));
				return;
			}

			// The server sends orderId as text; it is parsed to a long and kept on the owner so
			// later callbacks report it.
			owner.orderId = Long.valueOf(json.getString("orderId"));
			SecurePayer sp = new SecurePayer();
			boolean ret = sp.pay(json.getString("content"), this.owner.activity, 1,
					this.owner.payHandler);
			if (ret)
				this.owner.onPaySuccess();
		} catch (Exception e) {
			owner.handler.post(new NetworkErrorRunnable(this));
			Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
		}
	}

	@Override
	final void onFinish() {
	}
}
