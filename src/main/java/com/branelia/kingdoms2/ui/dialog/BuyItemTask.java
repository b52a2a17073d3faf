/*
 * Background server call that buys the item shown by a BuyItemAlert. execute sends the alert's
 * level id and target id and stores the returned bundle. onSuccess then either shows an error
 * message, or shows the reward, plays the buy sound and closes the alert.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.audio.SoundEffects;

final class BuyItemTask extends BaseInvoker {
	RewardBundle item;
	final BuyItemAlert owner;
	
	BuyItemTask(BuyItemAlert buyItemAlert) {
		this.owner = buyItemAlert;
	}
	
	@Override
	protected void execute() throws GameException {
		item = ServerApi.getInstance().requestItemBuy(owner.level.getId(),
				BuyItemAlert.getTargetId(owner)).getResult();
	}
	
	@Override
	protected void onSuccess() {
		// A null or empty item list counts as a failed purchase even though the call returned, and
		// in that case the alert stays open.
		if (item.getItems() == null || item.getItems().size() == 0) {
			owner.context.showMessage("购买物品错误，请联系客服");
		} else {
			item.setTitle("购买成功");
			this.context.showReward(item);
			SoundEffects.playById(R.raw.sfx_buy);
			owner.cancel();
		}
	}
	
	@Override
	protected String getFailMessage() {
		return "购买物品" + owner.level.getName() + "失败";
	}
	
	@Override
	protected String getLoadingMessage() {
		return "购买物品-" + owner.level.getName();
	}
}
