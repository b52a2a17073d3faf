/*
 * Binds each guild member record into a user_list_item row. A ListItemHolder kept in the view's
 * tag caches the row's child views. Each bind then starts an avatar load, sets the name, level and
 * role texts, and attaches a click listener for that member. bindView is empty because getView
 * does all of the binding itself.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Squad;

/**
 * Lists the guild's members. The guild is kept because the member action dialog reads it.
 */
public final class MemberAdapter extends ListAdapter {
	Squad guild;

	public MemberAdapter(Squad guild) {
		this.guild = guild;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.user_list_item;
	}

	@Override
	public final void bindView(View v, Object item, int position) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ListItemHolder holder;
		// The child views are looked up only when a row is first inflated; a recycled row gets the
		// same views back from its tag.
		if (convertView == null) {
			view = GameContext.getInstance().inflate(R.layout.user_list_item);
			holder = new ListItemHolder();
			holder.iconContainer = (ViewGroup) view.findViewById(R.id.iconLayout);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.levelText = (TextView) view.findViewById(R.id.level);
			holder.stateText = (TextView) view.findViewById(R.id.state);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ListItemHolder) view.getTag();
		}
		ArmyRecord player = (ArmyRecord) getItem(position);

		// A new loader is made on every bind, sized to 75 density-scaled pixels in each direction.
		new AvatarIconLoader(player, holder.iconContainer, GameContext.density*75.0F, GameContext.density*75.0F);
		ViewUtils.setViewText(holder.nameText, player.getLabel());
		// For example, a member whose order is 5 shows "Lv:5".
		ViewUtils.setViewText(holder.levelText, "Lv:" + player.getOrder());
		// The leader is the member whose id is the guild's leader id.
		ViewUtils.setViewText(holder.stateText,
				player.getKindId().intValue() == guild.getHero().getLeaderId() ? "族长" : "族员");
		// Replaced on every bind, so a recycled row acts on the member it now shows.
		view.setOnClickListener(new MemberClickListener(this, player));
		return view;
	}
}
