/*
 * Posts an order id to the game server's prepay endpoint and ignores both the response and any
 * exception, so callers get no sign of success. It runs on whatever thread executes it.
 */
package com.branelia.pay;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpClient;

import org.json.JSONObject;

final class PrepayRunnable implements Runnable {
	final String orderId;
	
	PrepayRunnable(String orderId){
		this.orderId = orderId;
	}

	@Override
	public final void run() {
		try{
			JSONObject params = new JSONObject();
			params.put("orderId", orderId);
			HttpClient.getInstance().post(GameContext.serverUrl + "/charge/prepay", params);
		}catch (Exception e){
		}
	}
}
