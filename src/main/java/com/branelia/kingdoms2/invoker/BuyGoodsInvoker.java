/*
 * Buys one unit of the target item on the server and shows what was received. execute fetches the
 * purchase result and, when the fief set holds a record for the same type id, also asks for a
 * building purchase result using that record's id and rank. onSuccess picks the bundle, opens a
 * reward view and shows the reward on the context.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.RewardView;

public class BuyGoodsInvoker extends BaseInvoker {
	public BuyGoodsInvoker(StatusInfo s) {
		this.target = s;
	}
	
	@Override
	protected void execute() throws GameException {
		// The quantity is fixed at one, and this result is the fallback when no building result
		// arrives.
		cachedGoods = ServerApi.getInstance().requestItemBuy(target.getTypeId(), 1).getResult();
		RecordEntry re = GameState.fiefSet.findStackById(target.getTypeId());
		if(re != null){
			try {
				remoteGoods = ServerApi.getInstance().requestBuildingBuy((int) re.getId(),
						re.getRank(), GameContext.loginTime);
			} catch (GameException e) {
				// 查询失败, 无影响
			}
		}
	}

	@Override
	protected void onSuccess() {
		// 远程结果优先于本地结果
		if (cachedGoods != null)
			goods = cachedGoods;
		if (remoteGoods != null)
			goods = remoteGoods;
		
		// The view lists only the bundle's positive entries, while showReward below gets the whole
		// bundle.
		new RewardView(target.getName() + "来喽!", goods.positiveEntries(false), true, true, new BuyGoodsCallback(this)).bindDialog();
		// the screen (the shop's currency) shows what was paid
		context.showReward(goods);
	}

	@Override
	protected String getFailMessage() {
		return "购买失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "购买...";
	}

	protected RewardBundle cachedGoods;
	protected RewardBundle remoteGoods;
	
	protected StatusInfo target;
	protected RewardBundle goods = null;
}
