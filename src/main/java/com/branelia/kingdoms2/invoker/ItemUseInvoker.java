/*
 * Follows the same UI flow as the buy invoker, but the request also carries a target id. The
 * server returns a RewardBundle directly, and no city detail is copied into GameState. On success
 * the reward is shown, followed by a purchase alert for level 1 items or an upgrade alert from the
 * previous level otherwise.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.MessageAlert;

public class ItemUseInvoker extends BaseInvoker {
	private RewardBundle result;
	private int category;
	/**
	 * Protected, like targetId, so subclasses that override onSuccess can read them.
	 */
	protected BuildingLevel item;
	protected long targetId;
	
	public ItemUseInvoker(int category, BuildingLevel item, long targetId){
		this.category = category;
		this.item = item;
		this.targetId = targetId;
	
	}
	
	@Override
	protected final void execute() throws GameException {
		result = ServerApi.getInstance().requestBuildingBuy(category, item.getId(), targetId);
	}

	@Override
	protected void onSuccess() {
		context.showReward(result, true, true);
		if(item.getLevel() == 1){
			new MessageAlert("购买成功", "购买了" + item.getName(), 
					"效果:" + item.getDescription(), "点击任意位置关闭")
					.fillView();
		}else{
			BuildingLevel preLev = item.getPreviousLevel();
			String title = "升级成功";
			String content = "";
			// With no previous level, the text starts directly with the "upgraded to" part, so
			// only the new item appears.
			if(preLev != null){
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
