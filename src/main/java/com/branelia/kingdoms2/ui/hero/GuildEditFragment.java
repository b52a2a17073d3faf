/*
 * Shows a guild's profile and lets its description and announcement be edited. setGuild stores the
 * Squad, calls open and then refresh, which fills every view from the guild and the session.
 * initViews takes the views from the guild_edit layout and routes both the icon tap and the bottom
 * button to onClick. Tapping the icon opens GuildIconWindow. The button trims both fields and
 * hands them to SaveGuildTask, which reads and updates this fragment's guild.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.background.GuildIconLoader;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.window.GuildIconWindow;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class GuildEditFragment extends BaseFrame
		implements
			View.OnClickListener {
	private TextView nameView;
	private TextView leaderView;
	private TextView idView;
	private TextView countView;
	private EditText descEdit;
	private EditText announcementEdit;
	private ImageView iconView;
	/**
	 * Package-private so SaveGuildTask can read its id and icon and replace its hero after a save;
	 * refresh needs it set first.
	 */
	Squad guild;

	public void setGuild(Squad guild) {
		this.guild = guild;
		open();
		refresh();
	}

	@Override
	public void refresh() {
		// The icon is sized 81 × GameContext.density on each side, e.g. 162 at scale 2.
		new GuildIconLoader(guild.getHero(), iconView, 81f * GameContext.density,
				81f * GameContext.density);
		// The title is the hero's name with a fixed suffix appended.
		ViewUtils.setViewText(nameView, guild.getHero().getName() + "家族");
		ViewUtils.setViewText(leaderView,
				"族长:" + GameState.session.getTitle());
		ViewUtils.setViewText(idView, "(ID:" + guild.getId() + ")");
		// Member count is the size of the guild's id list, e.g. 12 ids show as 12.
		ViewUtils.setViewText(countView, "族员:" + guild.getIds().size());
		String desc = guild.getHero().getDesc();
		// A null or whitespace-only description such as "   " shows an empty field; otherwise the
		// untrimmed original text is shown.
		if (desc == null || desc.trim().length() == 0)
			ViewUtils.setViewText(descEdit, "");
		else
			ViewUtils.setViewText(descEdit, guild.getHero().getDesc());
		String announcement = guild.getHero().getAnnouncement();
		if (announcement == null || announcement.trim().length() == 0)
			ViewUtils.setViewText(announcementEdit, "");
		else
			ViewUtils.setViewText(announcementEdit, guild.getHero().getAnnouncement());
		super.refresh();
	}

	@Override
	protected void initViews() {
		initFrame("家族信息");
		setContentLayout(R.layout.guild_edit);
		nameView = (TextView) rootView.findViewById(R.id.name);
		leaderView = (TextView) rootView.findViewById(R.id.leaderName);
		idView = (TextView) rootView.findViewById(R.id.guildId);
		countView = (TextView) rootView.findViewById(R.id.count);
		descEdit = (EditText) rootView.findViewById(R.id.desc);
		announcementEdit = (EditText) rootView.findViewById(R.id.announcement);
		iconView = (ImageView) rootView.findViewById(R.id.icon);
		iconView.setOnClickListener(this);
		// This fragment is the button's listener, so onClick treats any view other than iconView
		// as the save button.
		setBelowButton("保存修改", this);
	}

	@Override
	public void onClick(View v) {
		if (v == iconView) {
			new GuildIconWindow(guild).show();
		} else {
			// Surrounding whitespace is dropped before sending, so a field of only spaces is sent
			// as an empty string.
			String desc = descEdit.getText().toString().trim();
			String announcement = announcementEdit.getText().toString().trim();
			new SaveGuildTask(this, desc, announcement).start();
		}
	}
}
