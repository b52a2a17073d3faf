/*
 * Binds ClanInvite notices into guild_msg_item rows through a TaskHolder kept in the view's tag.
 * Each row shows the family's icon and name, a subtitle picked from the invite's flags, and an age
 * text derived from the owner's level value. Every bind attaches a new TaskActionListener for the
 * invite currently shown.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.GuildIconLoader;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.model.UnitInfo;

/**
 * Guild notices: invites, expulsions and leadership transfers. A tap acts on the notice as the
 * notify bar does.
 */
public final class TaskAdapter extends ListAdapter {

    @Override
    public final int getLayoutId() {
        return R.layout.guild_msg_item;
    }

    @Override
    public final void bindView(View v, Object item, int position) {
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TaskHolder h;
        if (null == convertView) {
            convertView = GameContext.getInstance().inflate(R.layout.guild_msg_item);
            h = new TaskHolder(this);
            h.icon = (ImageView) convertView.findViewById(R.id.icon);
            h.title = (TextView) convertView.findViewById(R.id.title);
            h.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            h.detail = (TextView) convertView.findViewById(R.id.detail);
            convertView.setTag(h);
        } else {
            h = (TaskHolder) convertView.getTag();
        }
        ClanInvite invite = (ClanInvite) getItem(position);
        UnitInfo family = invite.getFamily();
        // Without a resolved family there is no icon or name; both are cleared so a recycled row
        // drops the ones it showed.
        if (family != null) {
            // The icon is loaded at 60 density-scaled pixels in each direction, and a new loader
            // is made on every bind.
            new GuildIconLoader(family, h.icon, 60.0F * GameContext.density, 60.0F * GameContext.density);
            ViewUtils.setViewText(h.title, family.getName() + "家族");
        } else {
            h.icon.setImageDrawable(null);
            ViewUtils.setViewText(h.title, "");
        }
        // The flags are checked in order: joinable, then leaving, then removable. The first true
        // flag wins, so an invite with several flags shows only one subtitle, and an invite with
        // none shows an empty subtitle.
        if (invite.isJoinable()) {
            ViewUtils.setViewText(h.subtitle, "邀请您加入");
        } else if (invite.isLeaving()) {
            ViewUtils.setViewText(h.subtitle, "您已被踢出家族");
        } else if (invite.isRemovable()) {
            ViewUtils.setViewText(h.subtitle, "您已成为族长");
        } else {
            ViewUtils.setViewText(h.subtitle, "");
        }
        // The age text is DateUtil.formatLargestUnit of invite.getOwner().getLevel() followed by
        // "前"; getOwner must not return null here.
        ViewUtils.setViewText(h.detail, DateUtil.formatLargestUnit(invite.getOwner().getLevel()) + "前");
        // The listener is replaced on every bind, so a recycled row acts on the invite it now
        // shows.
        convertView.setOnClickListener(new TaskActionListener(this, invite));
        return convertView;
    }
}
