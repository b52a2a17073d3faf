/*
 * Fills player search results, one row per FriendInfo, with the row's data taken from the card's
 * user ArmyRecord. getView takes a recycled row's SearchItemViews from its tag, or inflates the
 * row and caches a new holder. It then loads the avatar, decides whether the add-friend button or
 * a status text shows, and fills name, level, country and guild. The button appears only for
 * another player who is not in GameState.completedIds, is not matched by GameState.isDone, and
 * whose limit is positive and equal to the session's city id.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.FriendInfo;

public final class SearchListAdapter extends ListAdapter {

	@Override
	public final int getLayoutId() {
		return R.layout.search_list_item;
	}

	@Override
	public final void bindView(View view, Object item, int position) {
		
	}

	@Override
	public final View getView(int i, View v,
			ViewGroup vg) {
		SearchItemViews holder;
		// Only a freshly inflated row looks up its children. Recycled rows carry the holder in
		// their tag, so the cast below relies on every row having come through this branch.
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.search_list_item);
			holder = new SearchItemViews();
			holder.iconLayout = (ViewGroup) v.findViewById(R.id.iconLayout);
			holder.name = (TextView) v.findViewById(R.id.name);
			holder.level = (TextView) v.findViewById(R.id.level);
			holder.guild = (TextView) v.findViewById(R.id.guild);
			holder.country = (TextView) v.findViewById(R.id.country);
			holder.state = (TextView)v.findViewById(R.id.state);
			holder.addFriendButton = (Button)v.findViewById(R.id.addFriend);
			holder.vipLevel = (TextView)v.findViewById(R.id.vipLevel);
			holder.vipLayout = (ViewGroup)v.findViewById(R.id.vipLayout);
			holder.userIconLayout = (ViewGroup)v.findViewById(R.id.userIconLayout);
			v.setTag(holder);
		} else {
			holder = (SearchItemViews) v.getTag();
		}
		FriendInfo card = (FriendInfo) getItem(i);
		ArmyRecord ar = card.getUser();
		
		// The avatar box is 75 dp square: at density 2.0 that gives 150 by 150 pixels.
		new AvatarIconLoader(
				ar, holder.iconLayout, GameContext.density * 75.0F, GameContext.density * 75.0F);
		holder.iconLayout.setOnClickListener(new SearchAddClickListener(this, ar));
		
		// The session's user id is compared with the record's kind id; a match marks the row as
		// the player's own, and the add button is hidden.
		if(GameState.session.getUserId() == ar.getKindId().intValue()){
			ViewUtils.hide(holder.addFriendButton);
			ViewUtils.show(holder.state);
			ViewUtils.setViewText(holder.state,"你自己");
		}else{
			
			if(GameState.completedIds.contains(ar.getKindId())){
				ViewUtils.hide(holder.addFriendButton);
				ViewUtils.show(holder.state);
				ViewUtils.setPlainHtmlText(holder.state,
						"<font color='" + GameContext.getInstance().getColorString(R.color.k7_color7)
						+ "'>已经添加</font>");
			}else if(GameState.isDone(ar)){
				ViewUtils.hide(holder.addFriendButton);
				ViewUtils.show(holder.state);
				ViewUtils.setPlainHtmlText(holder.state,
                        "<font color='" + "red" + "'>"
                                + "在仇人录中" + "</font>");
			}else if(!ar.hasPositiveLimit() || ar.getLimit().intValue() != GameState.session.getCityId().intValue()){
				ViewUtils.hide(holder.addFriendButton);
				ViewUtils.show(holder.state);
				ViewUtils.setPlainHtmlText(holder.state,
						"<font color='" + GameContext.getInstance().getColorString(R.color.k7_color8)
						+ "'>国家不同<br/>不能添加</font>");
			}else{
				// Every branch sets the visibility of both the button and the state view, so a
				// recycled row never keeps the previous item's layout.
				ViewUtils.show(holder.addFriendButton);
				holder.addFriendButton.setOnClickListener(new FriendRequestClickListener(this, ar));
				ViewUtils.hide(holder.state);
			}
		}
		
		
		ViewUtils.setViewText(holder.name, ar.getLabel());
		ViewUtils.setViewText(holder.level, "等级:" + ar.getOrder());
		
		// Country and guild fall back to a "none" text when the record lacks the positive flag or
		// the card has no matching object; this also keeps getTitle and getName from being called
		// on null.
		if(ar.hasPositiveLimit() && card.getCountry() != null) {
			ViewUtils.setViewText(holder.country, "国家:" + card.getCountry().getTitle());
		} else {
			ViewUtils.setViewText(holder.country, "国家:无");
		}
		if(ar.hasPositive() && card.getGuild() != null) {
			ViewUtils.setViewText(holder.guild, "家族:" + card.getGuild().getName());
		} else {
			ViewUtils.setViewText(holder.guild, "家族:无");
		}
		return v;
	}
}
