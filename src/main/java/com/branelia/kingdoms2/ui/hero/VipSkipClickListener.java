/*
 * Handles the skip button of a battle view, with clicks throttled by the base listener. Players
 * whose city stats type reaches the configured value can skip a battle that is still playing and
 * finish its sequence. Other players see either a message or a recharge dialog.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.ThrottledClickListener;
import com.branelia.kingdoms2.model.ItemInfo3;
import com.branelia.kingdoms2.ui.dialog.RechargeAlertDialog;
import com.branelia.kingdoms2.ui.e.BattleView;

public final class VipSkipClickListener extends ThrottledClickListener {
	
	final BattleView owner;
	
	public VipSkipClickListener(BattleView v){
		this.owner = v;
	}

	@Override
	public void onSingleClick(View v) {
		// Compares the city stats type with the required type from config. Skipping also needs the
		// battle to be still playing.
		int type = CacheManager.dictCache.getInt(1409, 26);
        if (GameState.getCityStats().getType() >= type) {
            if (owner.isPlaying()) {
                owner.skipBattle();
                owner.sequence.finishBattle();
            }
        } else {
        	ItemInfo3 current = GameState.getCityStats();
        	ItemInfo3 next = CacheManager.vipTable.getVipById(type);
        	// Players with a positive type get a message naming the required VIP level, with the
        	// number added only above 1, and the recharge still needed; others get the recharge
        	// dialog.
        	if(current != null && current.getType() > 0){
        		int t = next.getSubType() - GameState.session.getTotalRecharge();
        		StringBuilder sb = new StringBuilder();
        		sb.append("只有VIP");
        		if(type > 1)sb.append(type);
        		// The shortfall is rounded up to whole hundreds: subType 1000 and a total recharge
        		// of 750 give 250, which is 2, plus 1 for the remainder, giving 3.
        		int times = t / 100;
        		if(t % 100 != 0)times++;
        		sb.append("会员才可以跳过动画");
        		sb.append("<br>");
        		sb.append("只要再充值");
        		sb.append(times);
        		sb.append("元立刻可以成为VIP");
                if (type > 1) {
                	sb.append(type);
                }
                owner.context.showMessage(sb.toString());
        	}else{
        		String title = "成为VIP会员立刻跳过动画";
        		String description = "充值<param0>元立刻成为VIP会员，轻松跳过战斗动画，从此打副本即可享受飞一般的速度！";
        		RechargeAlertDialog dialog = new RechargeAlertDialog(title, description);
        		dialog.bindDialog();
        	}
        }
	}

}
