/*
 * Binds chat channel records into user_list_item rows: an avatar, the name with its unread count,
 * the level, and a preview of the newest message from GameState.chatMsgStore. The adapter itself
 * is the click listener, attached once per inflated row. Each bind overwrites holder.record, so a
 * click always reads the player the row currently shows. Without an id list, a tap opens a chat.
 * With an id list, a tap removes the channel from that list, from the chat store (saved at once)
 * and from the adapter.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.MarchRecord;

import java.util.List;

/**
 * One row per message channel, keyed by the other party's kind id. Built with the page's id list,
 * a tap deletes the channel instead of starting a chat.
 */
public final class MessageAdapter extends ListAdapter implements View.OnClickListener {
	/**
	 * This is the page's own list, taken by reference; it is null after the no-argument
	 * constructor, which puts onClick in chat mode.
	 */
	private List messageIds;

	public MessageAdapter() {
	}

	public MessageAdapter(List messageIds) {
		this.messageIds = messageIds;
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
		ItemHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.user_list_item);
			holder = new ItemHolder();
			holder.iconLayout = (ViewGroup) convertView.findViewById(R.id.iconLayout);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.levelText = (TextView) convertView.findViewById(R.id.level);
			holder.stateText = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
			// The listener is set only on inflate; this still works for recycled rows because
			// onClick reads holder.record, which every bind replaces.
			convertView.setOnClickListener(this);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		ArmyRecord player = (ArmyRecord) getItem(position);
		holder.record = player;
		int channel = player.getKindId().intValue();

		new AvatarIconLoader(player, holder.iconLayout, GameContext.density*75.0F, GameContext.density*75.0F);
		int unread = GameState.chatMsgStore.countUnread(channel);
		// 9001、9002 为本地通知 (MessageListPage): no player stands behind them, so no level; 通知 names them
		boolean notice = channel == 9001 || channel == 9002;
		String name = notice ? "通知" : player.getLabel();
		// For example, a label of "X" with 3 unread messages shows "X (3)", while 0 unread shows
		// just "X".
		ViewUtils.setViewText(holder.nameText, unread > 0 ? name + " (" + unread + ")" : name);
		ViewUtils.setViewText(holder.levelText, notice ? "" : "Lv:" + player.getOrder());
		// The newest message of the channel, cut to 16 characters.
		MarchRecord latest = GameState.chatMsgStore.getLatestMessage(channel);
		ViewUtils.setViewText(holder.stateText, latest == null ? "" : CsvReader.truncate(latest.getName(), 16));
		return convertView;
	}

	@Override
	public final void onClick(View v) {
		ArmyRecord player = ((ItemHolder) v.getTag()).record;
		if (messageIds == null) {
			// a local notice has no player to chat with
			if (player.getKindId().intValue() != 9001 && player.getKindId().intValue() != 9002)
				GameContext.getInstance().startChat(player);
			return;
		}
		// The id list is the message page's own, so the channel leaves both pages.
		synchronized (messageIds) {
			// Because getKindId returns an object, this calls remove(Object), which removes by
			// value rather than by index. The lock is taken on the same list object the page
			// holds.
			messageIds.remove(player.getKindId());
		}
		GameState.chatMsgStore.removeChannel(player.getKindId().intValue());
		// Saves the store right away, so the removal persists even if the page is never revisited.
		GameState.chatMsgStore.save();
		// The row is removed from the adapter last, after both stores have dropped the channel.
		removeItem(player);
	}
}
