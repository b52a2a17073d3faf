/*
 * Binds blocked-player rows from FriendInfo items, each showing the player's avatar, name, level,
 * guild and country. getView keeps the child views in a BlackListViewHolder when it first inflates
 * a row, and rebinds all fields on every call. Tapping the row opens an AccountPage for the
 * FriendInfo. The delete button gets a listener that holds only the ArmyRecord returned by
 * getUser().
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.FriendInfo;

public final class BlackListAdapter extends ListAdapter {

	@Override
	public final int getLayoutId() {
		return R.layout.black_list_item;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		BlackListViewHolder holder;
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.black_list_item);
			holder = new BlackListViewHolder();
			holder.iconLayout = (ViewGroup) v.findViewById(R.id.iconLayout);
			holder.nameText = (TextView) v.findViewById(R.id.name);
			holder.levelText = (TextView) v.findViewById(R.id.level);
			holder.guildText = (TextView) v.findViewById(R.id.guild);
			holder.countryText = (TextView) v.findViewById(R.id.country);
			holder.deleteButton = (Button) v.findViewById(R.id.deleteBtn);
			v.setTag(holder);
		} else {
			holder = (BlackListViewHolder) v.getTag();
		}
		FriendInfo f = (FriendInfo) getItem(position);
		ArmyRecord army = f.getUser();

		// The avatar is requested at 75 times the screen density on each side, so a density of 2.0
		// asks for 150 by 150.
		new AvatarIconLoader(army, holder.iconLayout,
				GameContext.density * 75.0F, GameContext.density * 75.0F);

		ViewUtils.setViewText(holder.nameText, army.getLabel());
		ViewUtils.setViewText(holder.levelText, "Lv:" + army.getOrder());
		// Guild and country each get a fixed prefix followed by the name, or a fallback text when
		// the getter returns null.
		if (f.getGuild() != null) {
			ViewUtils.setViewText(holder.guildText, "家族:" + f.getGuild().getName());
		} else {
			ViewUtils.setViewText(holder.guildText, "家族:无");
		}
		if (f.getCountry() != null) {
			ViewUtils.setViewText(holder.countryText, "国家:" + f.getCountry().getTitle());
		} else {
			ViewUtils.setViewText(holder.countryText, "国家:无");
		}

		v.setOnClickListener(new BlackListItemClickListener(f));
		holder.deleteButton.setOnClickListener(new BlackListDeleteClickListener(
				army));
		return v;
	}

	@Override
	public final void bindView(View v, Object o, int position) {
	}

}
