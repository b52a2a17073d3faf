/*
 * Buys or upgrades a building item through the server and copies the returned detail into
 * GameState.cityInfo on the worker thread. On the UI thread it shows the reward and then an alert.
 * A level 1 item produces a purchase alert; higher levels produce an upgrade alert naming the
 * previous and the new level.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.net.ItemBuyResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.MessageAlert;

public class ItemBuyInvoker extends BaseInvoker {
	protected ItemBuyResponse result;
	private int category;
	protected BuildingLevel item;
	
	public ItemBuyInvoker(int category, BuildingLevel item){
			this.category = category;
			this.item = item;
	}

	@Override
	protected final void execute() throws GameException {
		result = ServerApi.getInstance().requestManorBuildingBuy(category, item.getId());
		GameState.cityInfo.copyFrom(result.getDetail());
	}

	@Override
	public void onSuccess() {
		context.showReward(result.getResult(), true, true);
		if(item.getLevel() == 1){
			new MessageAlert("购买成功", "购买了" + item.getName(), 
					"效果:" + item.getDescription(), "点击任意位置关闭")
					.fillView();
		}else{
			BuildingLevel preLev = item.getPreviousLevel();
			String title = "升级成功";
			String content = "";
			if(preLev != null){
				// Type 9 items are shown by name alone, while other types get " lv" and the level
				// cast to int; a type 2 item named Farm at level 3 reads "Farm lv3".
				if(preLev.getType() == 9){
					content += preLev.getName();
				}else{
					content += preLev.getName() + " lv" + (int) preLev.getLevel();
				}
			}
			content += "升级到了";
			if(item.getType() == 9){
				content += item.getName();
			}else{
				content += item.getName() + " lv" + (int) item.getLevel();
			}
			new MessageAlert(title, content, 
					"效果:" + item.getDescription(), "点击任意位置关闭")
					.fillView();
		}
	}
	
	@Override
	protected final String getFailMessage() {
		return "失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "请稍后...";
	}
	
}
