/*
 * Reward dialog that adds a line under RewardView's rewards. The line states a fixed daily limit
 * of 100 uses and today's remaining count, highlighted in the k7_color15 colour.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.List;

public final class GambleRewardTipDialog extends RewardView {

	public GambleRewardTipDialog(String title, List rewardList, int remain) {
		super(title, rewardList);
		// remain is shown unchanged; for example, 37 renders as a highlighted 37 between the fixed
		// text pieces.
		String val = String.valueOf(remain);
		String tip = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color15) + "'>" + val + "</font>";
		ViewUtils.setChildHtml(contentView, R.id.leftTimes, "每日可使用100次,今日剩余"+tip+"次");
	}
	
	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_gamble_reward_tip);
	}
}
