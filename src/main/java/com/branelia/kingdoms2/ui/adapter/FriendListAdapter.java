/*
 * Fills friend rows with avatar, name, level, guild and country, and wires two click handlers.
 * getView reuses rows through a FriendHolder kept in the view tag. It attaches
 * FriendItemClickListener to the row and FriendActionListener to the chat button.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.FriendInfo;

public final class FriendListAdapter extends ListAdapter {

    /**
     * Optional; the card and action clicks refresh it first when it is set.
     */
    Refreshable listener;

    public FriendListAdapter() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.friend_list_item;
    }

    @Override
    public final void bindView(View v, Object o, int pos) {

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to reuse, and its holder is stored in
        // the tag for later binds.
        FriendHolder h = null;
        if (null == convertView) {
            convertView = GameContext.getInstance().inflate(
                    R.layout.friend_list_item);
            h = new FriendHolder();
            h.iconLayout = (ViewGroup) convertView.findViewById(R.id.iconLayout);
            h.name = (TextView) convertView.findViewById(R.id.name);
            h.level = (TextView) convertView.findViewById(R.id.level);
            h.guild = (TextView) convertView.findViewById(R.id.guild);
            h.country = (TextView) convertView.findViewById(R.id.country);
            h.chatButton = (Button)convertView.findViewById(R.id.chatBtn);
            convertView.setTag(h);
        } else {
            h = (FriendHolder) convertView.getTag();
        }
        FriendInfo item = (FriendInfo)getItem(position);
        ArmyRecord ar = item.getUser();
        // Loads the avatar into the icon layout at 75 units times density, for example 150 pixels
        // at density 2.0.
        new AvatarIconLoader(ar, h.iconLayout, GameContext.density*75.0F, GameContext.density*75.0F);
        ViewUtils.setViewText(h.name, ar.getLabel());
        ViewUtils.setViewText(h.level, "Lv:" + ar.getOrder());
        // A missing guild or country shows a fixed "none" text, so a reused row never keeps an
        // earlier friend's value.
        if (item.getGuild() != null) {
            ViewUtils.setViewText(h.guild, "家族:" + item.getGuild().getName());
        } else {
            ViewUtils.setViewText(h.guild, "家族:无");
        }
        if (item.getCountry() != null) {
            ViewUtils.setViewText(h.country, "国家:" + item.getCountry().getTitle());
        } else {
            ViewUtils.setViewText(h.country, "国家:无");
        }
        // Both listeners are created on every bind so that clicks on a reused row reach the friend
        // now shown.
        convertView.setOnClickListener(new FriendItemClickListener(this, item));
        h.chatButton.setOnClickListener(new FriendActionListener(this, ar));
        return convertView;
    }

}
