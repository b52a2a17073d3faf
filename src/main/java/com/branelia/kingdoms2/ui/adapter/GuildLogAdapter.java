/*
 * Shows squad log entries, each row holding the acting player's avatar and an HTML description;
 * tapping the avatar opens that player's info.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.GuildLog;

public final class GuildLogAdapter extends ListAdapter {
	@Override
	public final int getLayoutId() {
		return R.layout.guild_log_line;
	}

	@Override
	public final void bindView(View v, Object item, int position) {
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		GuildLogItemHolder holder;
		// The holder is created only when the row is inflated, and recycled rows reuse it from the
		// view tag.
		if (convertView == null) {
			view = GameContext.getInstance().inflate(R.layout.guild_log_line);
			holder = new GuildLogItemHolder();
			holder.iconContainer = (ViewGroup) view.findViewById(R.id.iconLayout);
			holder.descText = (TextView) view.findViewById(R.id.desc);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GuildLogItemHolder) view.getTag();
		}
		GuildLog log = (GuildLog) getItem(position);
		new AvatarIconLoader(log.getPlayer(), holder.iconContainer, GameContext.density*75.0F, GameContext.density*75.0F);
		// The listener is replaced on each bind so a recycled row opens the player of the current
		// log entry.
		holder.iconContainer.setOnClickListener(new GuildLogClickListener(this,
				log));
		// The description is rendered as HTML markup instead of plain text.
		ViewUtils.setPlainHtmlText(holder.descText, log.getDesc());
		return view;
	}
}
