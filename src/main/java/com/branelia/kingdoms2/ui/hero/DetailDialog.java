/*
 * Shows one guild's name, leader, id, member count, icon and description, along with its action
 * buttons. open(guildId) stores the id, builds the frame and starts ClanDataLoadTask; refresh then
 * draws from ownGuild, otherGuild and guildInfo. refresh prefers ownGuild over otherGuild, and
 * when neither is set only the button rules run. The buttons hand ownGuild or guildId to
 * MemberPanel, ClanLogPanel and GuildEditFragment, or confirm leaving through ClanLeaveListener.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.GuildIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Squad;

/**
 * Detail page of one guild. The player's own guild comes from GameState.reinforcements and any
 * other guild from the server (ClanDataLoadTask); members of the shown guild get the member, log,
 * edit and leave buttons.
 */
public final class DetailDialog extends BaseFrame implements View.OnClickListener {
	/**
	 * The id the page was opened for; the log panel is opened with it.
	 */
	int guildId;
	Squad ownGuild;
	Squad otherGuild;
	/**
	 * The guild leader's record.
	 */
	ArmyRecord guildInfo;
	private ImageView iconView;

	/**
	 * Opens the page for guildId and loads its data; the views are filled once loading ends.
	 */
	public final void open(int guildId) {
		// The id is set before the load task starts, because the task is given only this page to
		// work from.
		this.guildId = guildId;
		open();
		new ClanDataLoadTask(this, (byte) 0).start();
	}

	/**
	 * Opens the page for a guild already at hand, such as one just created or joined. The guild is
	 * left to ClanDataLoadTask, which loads its leader only for a guild it has not been given.
	 */
	public final void setData(Squad guild) {
		open(guild.getId());
	}

	@Override
	protected final void initViews() {
		initFrame("家族信息");
		setContentLayout(R.layout.guild_detail);
		iconView = (ImageView) rootView.findViewById(R.id.icon);
		rootView.findViewById(R.id.members).setOnClickListener(this);
		rootView.findViewById(R.id.log).setOnClickListener(this);
		rootView.findViewById(R.id.edit).setOnClickListener(this);
		rootView.findViewById(R.id.leave).setOnClickListener(this);
	}

	@Override
	public final void refresh() {
		// ownGuild wins when both guilds are set.
		Squad guild = ownGuild != null ? ownGuild : otherGuild;
		if (guild != null) {
			// 81 density-independent pixels converted to pixels: at density 2.0 the icon is 162 by
			// 162.
			new GuildIconLoader(guild.getHero(), iconView, 81f * GameContext.density,
					81f * GameContext.density);
			ViewUtils.setChildText(rootView, R.id.name, guild.getHero().getName() + "家族");
			// The leader line keeps its earlier text until the leader's record is in.
			if (guildInfo != null)
				ViewUtils.setChildText(rootView, R.id.leaderName, "族长:" + guildInfo.getLabel());
			ViewUtils.setChildText(rootView, R.id.guildId, "(ID:" + guild.getId() + ")");
			// The count is the size of the guild's id list, so 12 ids show 族员:12.
			ViewUtils.setChildText(rootView, R.id.count, "族员:" + guild.getIds().size());
			String desc = guild.getHero().getDesc();
			ViewUtils.setChildText(rootView, R.id.desc, desc == null ? "" : desc);
		}
		// Only members of the shown guild can act on it; only its leader edits it.
		if (ownGuild != null)
			ViewUtils.showChild(rootView, R.id.btnFrame);
		else
			ViewUtils.hideChild(rootView, R.id.btnFrame);
		if (ownGuild != null && ownGuild.getHero().getLeaderId() == GameState.session.getUserId())
			ViewUtils.showChild(rootView, R.id.edit);
		else
			ViewUtils.hideChild(rootView, R.id.edit);
		super.refresh();
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == R.id.members) {
			new MemberPanel().setData(ownGuild);
		} else if (id == R.id.log) {
			new ClanLogPanel().setGuildId(guildId);
		} else if (id == R.id.edit) {
			new GuildEditFragment().setGuild(ownGuild);
		} else if (id == R.id.leave) {
			context.showConfirm("退出家族", "确定要退出该家族吗?", new ClanLeaveListener(this, (byte) 0));
		}
	}
}
