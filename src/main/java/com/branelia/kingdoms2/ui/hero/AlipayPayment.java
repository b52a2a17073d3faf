/*
 * Works in two phases. execute posts the user, the target's kind id, the game id and the amount to
 * the order endpoint and keeps the returned content. onSuccess hands that order to SecurePayer
 * along with an AlipayHandler bound to this task. Failures surface as GameException, and the two
 * message methods give the task's loading and failure texts.
 */
package com.branelia.kingdoms2.ui.hero;

import com.alipay.SecurePayer;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.invoker.BaseInvoker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Orders the recharge of an AlipayDialog at the server, then hands the order to the secure payer,
 * whose result AlipayHandler reads.
 */
final class AlipayPayment extends BaseInvoker {
	final AlipayDialog page;
	final int amount;
	/**
	 * The order text the server returns for the payer.
	 */
	String orderInfo;

	AlipayPayment(AlipayDialog page, int amount) {
		this.page = page;
		this.amount = amount;
	}

	@Override
	protected void execute() throws GameException {
		try {
			JSONObject json = new JSONObject();
			json.put("userId", GameState.session.getUserId());
			json.put("targetId", page.user.getKindId());
			json.put("game", GameContext.getConfig("gameId"));
			json.put("amount", amount);
			JSONObject res = new JSONObject(HttpClient.getInstance().post(GameContext.serverUrl + "/charge/orderAlipay", json));
			// A non-zero rs is a refusal: its error text becomes the exception message and
			// orderInfo stays null.
			if (res.getInt("rs") != 0)
				throw new GameException(res.getString("error"));
			orderInfo = res.getString("content");
		} catch (JSONException e) {
			// Parse errors and network errors become GameExceptions with different messages, and
			// each keeps its cause.
			throw new GameException("哎呀，出错了，稍后请重试!!", e);
		} catch (IOException e) {
			throw new GameException("网络异常，稍后请重试", e);
		}
	}

	@Override
	protected void onSuccess() {
		new SecurePayer().pay(orderInfo, context.getActivity(), 1, new AlipayHandler(this));
	}

	@Override
	protected String getFailMessage() {
		return "订单提交失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "正在提交订单...";
	}
}
