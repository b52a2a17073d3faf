package com.branelia.pay;

import com.branelia.kingdoms2.config.GameContext;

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
			requester.post(GameContext.serverUrl + "/charge/prepay", params);
		}catch (Exception e){
		}
	}
}
