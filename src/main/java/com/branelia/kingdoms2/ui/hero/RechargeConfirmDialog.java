/*
 * Background step of a card recharge. execute posts the card held by RechargeConfirmPage as JSON
 * to the server's orderCard endpoint and turns any failure into a GameException. onSuccess then
 * shows a confirm dialog with the submitted amount.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.NetworkInfo;
import com.branelia.kingdoms2.ui.dialog.TouchCloseConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Last step of a card recharge: hands the card in at the game server, which verifies it and
 * credits the user later, then tells the player the card was handed in. Its button closes this
 * prompt and the confirm page.
 */
final class RechargeConfirmDialog extends BaseInvoker {
	final RechargeConfirmPage page;

	RechargeConfirmDialog(RechargeConfirmPage page) {
		this.page = page;
	}

	@Override
	protected void execute() throws GameException {
		// The card as TaskItemView filled it: getName holds the card number, getLabel the
		// password, getCode the face value in yuan, and the detail the user who receives the
		// charge.
		NetworkInfo card = page.rechargeCard;
		try {
			JSONObject json = new JSONObject();
			json.put("userId", GameState.session.getUserId());
			json.put("targetId", card.getDetail().getKindId());
			json.put("game", GameContext.getConfig("gameId"));
			// Sent in hundredths of a yuan, so a 50 yuan card goes as 5000.
			json.put("amount", card.getCode() * 100);
			json.put("cardType", card.getCarrierName());
			json.put("cardNo", card.getName());
			json.put("password", card.getLabel());
			JSONObject res = new JSONObject(HttpClient.getInstance().post(GameContext.serverUrl + "/charge/orderCard", json));
			// Any rs other than 0 fails with the server's own error text.
			if (res.getInt("rs") != 0)
				throw new GameException(res.getString("error"));
		} catch (JSONException e) {
			throw new GameException("哎呀，出错了，稍后请重试!!", e);
		} catch (IOException e) {
			throw new GameException("网络异常，稍后请重试", e);
		}
	}

	@Override
	protected void onSuccess() {
		TouchCloseConfirmDialog dialog = new TouchCloseConfirmDialog();
		dialog.showConfirm("充值卡已提交，" + page.rechargeCard.getCode()
				+ "元充值将在验证后到账", "充值确认", new ConfirmClickListener(this, dialog));
	}

	@Override
	protected String getFailMessage() {
		return "充值卡提交失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "正在提交充值卡...";
	}
}
