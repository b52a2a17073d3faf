/*
 * Lists a squad's outstanding guild invites, with each row showing the invited player's avatar,
 * name, level and how long ago the invite was sent. Each row gets two click paths: the delete
 * button opens the cancel confirmation directly, and a tap on the row opens a player dialog that
 * carries the same cancel listener. Both paths go through CancelInviteTask, which reads this
 * adapter's guild for the squad id and removes the row after the server call.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.GuildInvite;
import com.branelia.kingdoms2.model.Squad;

public final class GuildInviteAdapter extends ListAdapter {
	/**
	 * Package-visible so CancelInviteTask can read the squad id when it sends the removal request.
	 */
	Squad guild;

	public GuildInviteAdapter(Squad guild) {
		this.guild = guild;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.guild_invite_user_item;
	}

	@Override
	public final void bindView(View v, Object item, int position) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		InviteItemHolder holder;
		if (convertView == null) {
			view = GameContext.getInstance().inflate(R.layout.guild_invite_user_item);
			holder = new InviteItemHolder();
			holder.iconContainer = (ViewGroup) view.findViewById(R.id.iconLayout);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.levelText = (TextView) view.findViewById(R.id.level);
			holder.timeText = (TextView) view.findViewById(R.id.time);
			holder.deleteButton = (Button) view.findViewById(R.id.deleteBtn);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (InviteItemHolder) view.getTag();
		}
		GuildInvite invite = (GuildInvite) getItem(position);
		ArmyRecord player = invite.getPlayer();

		new AvatarIconLoader(player, holder.iconContainer, GameContext.density*81.0F, GameContext.density*81.0F);

		ViewUtils.setViewText((View) holder.nameText, player.getLabel());
		ViewUtils.setViewText((View) holder.levelText, player.getOrder()
				.intValue() + "级");
		// Elapsed seconds are the current time in seconds minus the invite time; for example, a
		// current time of 1000 and an invite time of 940 give 60 seconds, which formatLargestUnit
		// turns into text.
		int passTime = (int) (GameContext.currentTimeMillis() / 1000L)
				- invite.getMember().getInviteTime();
		ViewUtils.setViewText((View) holder.timeText, "邀请时间:"
				+ DateUtil.formatLargestUnit(passTime) + "前");
		// New listeners are created on each bind so that a recycled row's buttons refer to the
		// invite now shown.
		holder.deleteButton.setOnClickListener(new CancelInviteClickListener(
				this, invite));
		view.setOnClickListener(new InviteItemClickListener(this, invite));
		return view;
	}
}
