/*
 * Builds the non-cancellable daily check-in dialog: a VIP note and one row per reward day for the
 * player's level, each marked claimed, claimable or upcoming from the session's check-in count.
 * Any enabled claim button routes to onClick, which starts ClaimDailyRewardTask with this dialog
 * so the task can close it on success.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class DailyRewardDialog extends CustomDialog implements
		View.OnClickListener {

	public DailyRewardDialog() {
		super("连续签到奖励", 3);
		dialog.setCancelable(false);
		setupCornerClose();

		int claimedDayNumber = GameState.session.getCheckinDays();
		
		// The stored time is in seconds; casting to long before multiplying by 1000 keeps the
		// millisecond value from overflowing int.
		final boolean claimedToday = DateUtil.isSameDayAsNow(((long)GameState.session.getLastCheckinTime().intValue()) * 1000);
		
		// If the last check-in was not today, the count is treated as zero, so rows render from
		// day one.
		if(!claimedToday){
			claimedDayNumber = 0;
		}
		
		final int level = GameState.getCityStats().getType();
		final int dailyRewardCount = CacheManager.checkinRewardTable.maxRewardValue(level);
		if(level > 0){
			ViewUtils.setChildText(contentView, R.id.vip, (Object)("您现在是VIP-"+level+",每天能额外领取一个VIP-"+level+"礼包"));
		}else{
			ViewUtils.setChildText(contentView, R.id.vip, (Object)"开通VIP后每天能领取更多元宝和额外奖励哦！");
		}
		
		ViewGroup allDay = (ViewGroup)contentView.findViewById(R.id.allDay);
		for (int day = 0; day < dailyRewardCount; day++) {
			ViewGroup item = (ViewGroup) context.inflate(
					R.layout.daily_reward_item, (ViewGroup) contentView);

			ViewUtils.setChildHtml(item,
					R.id.day, "#vip_" + (day + 1) + "#");
			ViewUtils.setChildHtml(item, R.id.desc,
					CacheManager.checkinRewardTable.buildReward(level, day + 1).toHtml());

			View btnName = item.findViewById(R.id.btnName);
			View gotV = item.findViewById(R.id.got);

			// Rows before the count are claimed; e.g. with 7 rows and a count of 3, rows 0–2 show
			// the got mark, row 3 is current and rows 4–6 show neither.
			if (day < claimedDayNumber) {
				ViewUtils.hide(btnName);
				ViewUtils.show(gotV);
				// Once the count reaches the row total, the final row keeps its claim button
				// instead of the got mark.
				if (claimedDayNumber>=dailyRewardCount && day == dailyRewardCount-1) {
					ViewUtils.show(btnName);
					btnName.setOnClickListener(this);
					ViewUtils.hide(gotV);
				}
				item.setBackgroundResource(R.drawable.checkin_unsel);
			} else if (day == claimedDayNumber){
				// The current row shows as claimed when the reward table reports that day was
				// recently checked in.
				if(CacheManager.checkinRewardTable.isRecentlyCheckedIn(day))
				{
					ViewUtils.hide(btnName);
					ViewUtils.show(gotV);
				}else
				{
					ViewUtils.show(btnName);
					btnName.setOnClickListener(this);
					ViewUtils.hide(gotV);
				}
				
				item.setBackgroundResource(R.drawable.checkin_sel);
			}else {
				ViewUtils.hide(btnName);
				ViewUtils.hide(gotV);
				item.setBackgroundResource(R.drawable.checkin_sel);
			}
			allDay.addView(item);
		}
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_daily_reward);
	}

	@Override
	public void onClick(View v) {
		new ClaimDailyRewardTask(this).start();
	}

}
