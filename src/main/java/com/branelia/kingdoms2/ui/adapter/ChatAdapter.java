/*
 * Renders chat messages as list rows and merges incoming batches into a LinkedList, either in
 * front of or after the messages already held. A message sent by the current session user is drawn
 * in the "to" container; any other message is drawn in the "from" container. Row styling depends
 * on a reward or city-stats type, and coordinate-like text in a message is turned into clickable
 * spans that lead to LinkClickListener. Long-pressing the text or the container opens a copy menu.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ChatMessage;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.ui.dialog.CopyMenuAlert;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public final class ChatAdapter extends ListAdapter implements
		View.OnLongClickListener {
	/**
	 * Read only by describeRole for type 2 messages, where the sender is compared with this
	 * squad's leader id.
	 */
	private Squad guild;

	public ChatAdapter() {
		items = new LinkedList();
	}

	public ChatAdapter(Squad guild) {
		items = new LinkedList();
		this.guild = guild;
	}

	@Override
	public void addAll(List items) {
		// Locking on the adapter keeps each merge, including the removal of pending entries,
		// atomic against other synchronized callers.
		synchronized (this) {
			if (items.isEmpty())
				return;
			if (this.items.isEmpty()) {
				this.items.addAll(items);
			} else {
				// newer messages are appended after dropping trailing pending ones; a batch ending in
				// the same second as the first message shown is newer (a quick reply)
				boolean isAfter = ((ChatMessage) ((LinkedList) this.items)
						.getFirst()).getTime() <= ((ChatMessage) items
						.get(items.size() - 1)).getTime();
				// Example: if the first held message has time 100, a batch whose last message has
				// time 100 or later is appended, while a batch ending at 99 is treated as older
				// history.
				if (isAfter) {
					// Only the run of pending messages at the tail is removed; the loop stops at
					// the first non-pending message, so pending entries earlier in the list stay.
					while ((!this.items.isEmpty())
							&& ((ChatMessage) this.items.get(this.items.size() - 1)).isPending())
						this.items.remove(this.items.size() - 1);
					this.items.addAll(items);
				} else {
					// Older batches go to the front in their own order, so the list stays oldest
					// first.
					this.items.addAll(0, items);
				}
			}
		}
	}

	/**
	 * Types 3 and 4 show the sender's target name, and type 2 shows leader or member by comparing
	 * the sender id with the squad's leader id. Every other type returns an empty string, which
	 * leaves "()" after the own-message name.
	 */
	private String describeRole(ChatMessage msg) {
		if (msg.getType() == 3 || msg.getType() == 4) {
			return msg.getSender().getTargetName();
		}
		if (msg.getType() == 2) {
			return msg.getSenderId() == guild.getHero().getLeaderId() ? "族长"
					: "族员";
		}
		return "";
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ChatItemHolder holder;
		// View-holder pattern: the four lookups run once per inflated row and are then reused
		// through the view tag when the row is recycled.
		if (convertView == null) {
			view = GameContext.getInstance().inflate(R.layout.chat_content);
			holder = new ChatItemHolder();
			holder.toContainer = (ViewGroup) view.findViewById(R.id.chatTo);
			holder.fromContainer = (ViewGroup) view
					.findViewById(R.id.chatFrom);
			holder.toFrame = view.findViewById(R.id.chatToFrame);
			holder.fromFrame = view.findViewById(R.id.chatFromFrame);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChatItemHolder) view.getTag();
		}
		ChatMessage ce = (ChatMessage) getItem(position);
		// Message times are in seconds; multiplying by 1000L as a long gives the milliseconds Date
		// needs without int overflow.
		Date cur = new Date(ce.getTime() * 1000L);
		if (ce.getSenderId() == GameState.session.getUserId()) {
			ViewUtils.show(holder.toContainer);
			TextView contentView = (TextView) holder.toContainer
					.findViewById(R.id.content);
			// A city-stats type of 7 or more selects the vip_chat_to background and k7_color17
			// text. A lower type, or no stats at all, selects chatto_bg and k7_color16.
			if(GameState.getCityStats() != null)
			{
				if(GameState.getCityStats().getType() >= 7)
				{
					ViewUtils.setBackground(holder.toFrame, Integer.valueOf(R.drawable.vip_chat_to));
					contentView.setTextColor(GameContext.getInstance().getResources().getColor(R.color.k7_color17));
				}
				else
				{
					ViewUtils.setBackground(holder.toFrame, Integer.valueOf(R.drawable.chatto_bg));
					contentView.setTextColor(GameContext.getInstance().getResources().getColor(R.color.k7_color16));
				}
			}
			else
			{
				ViewUtils.setBackground(holder.toFrame, Integer.valueOf(R.drawable.chatto_bg));
				contentView.setTextColor(GameContext.getInstance().getResources().getColor(R.color.k7_color16));
			}
			// Both containers are shown or hidden on every bind because a recycled row may last
			// have shown the other side.
			ViewUtils.hide(holder.fromContainer);
			new AvatarIconLoader(GameState.session.toSnapshot(),
					(ViewGroup) holder.toContainer.findViewById(R.id.iconLayout), GameContext.density*81.0F, GameContext.density*81.0F);
			ViewUtils.setChildHtml(holder.toContainer, R.id.name, "我 ("
					+ describeRole(ce) + ")");
			ViewUtils.setChildText(holder.toContainer, R.id.time, DateUtil.dashDateTimeFormat.format(cur));
			// The message is stored as the tag on both the content view and the container, and
			// both get this adapter as long-click handler, so a press on either passes a view that
			// carries the message.
			contentView.setTag(ce);
			linkifyText(contentView, ce.getContent());
			contentView.setOnLongClickListener(this);
			holder.toContainer.findViewById(R.id.icon).setOnClickListener(
					new ChatPlayerClickListener(this, GameState.session.toSnapshot()));
			// The resend control is always hidden, even for pending messages.
			ViewUtils.hide(holder.toContainer.findViewById(R.id.reSend));
			
			holder.toContainer.setTag(ce);
			holder.toContainer.setOnLongClickListener(this);
		} else {
			ViewUtils.hide(holder.toContainer);
			ViewUtils.show(holder.fromContainer);
			TextView contentView = (TextView) holder.fromContainer.findViewById(R.id.content);
			// Here the sender's reward info decides the style instead of the city stats: a type of
			// 7 or more selects vip_chat_from, and anything else selects chatfrom_bg.
			if (ce.getSender().getRewardInfo() != null)
			{
				if(ce.getSender().getRewardInfo().getType() >= 7)
				{
					ViewUtils.setBackground(holder.fromFrame, Integer.valueOf(R.drawable.vip_chat_from));
					contentView.setTextColor(GameContext.getInstance().getResources().getColor(R.color.k7_color17));
				}
				else
				{
					ViewUtils.setBackground(holder.fromFrame, Integer.valueOf(R.drawable.chatfrom_bg));
					contentView.setTextColor(GameContext.getInstance().getResources().getColor(R.color.k7_color16));
				}
			}
			else
			{
				ViewUtils.setBackground(holder.fromFrame, Integer.valueOf(R.drawable.chatfrom_bg));
				contentView.setTextColor(GameContext.getInstance().getResources().getColor(R.color.k7_color16));
			}
			new AvatarIconLoader(ce.getSender(), (ViewGroup) holder.fromContainer
					.findViewById(R.id.iconLayout), GameContext.density*75.0F, GameContext.density*75.0F);
			ViewUtils.setChildHtml(holder.fromContainer, R.id.name, ce
					.getSender().getLabel()
					+ " " + describeRole(ce));
			ViewUtils.setChildText(holder.fromContainer, R.id.time, DateUtil.dashDateTimeFormat.format(cur));
			contentView.setTag(ce);
			linkifyText(contentView, ce.getContent());
			contentView.setOnLongClickListener(this);
			holder.fromContainer.findViewById(R.id.icon).setOnClickListener(
					new ChatPlayerClickListener(this, ce.getSender()));
			holder.fromContainer.setTag(ce);
			holder.fromContainer.setOnLongClickListener(this);
		}
		return view;
	}

	/**
	 * Every occurrence of every link string found by CsvReader.findLinks gets its own span.
	 * Example: in "go 1,2 or 1,2" with link "1,2", spans cover 3 to 6 and 10 to 13. The search
	 * restarts after each match's end.
	 */
	private void linkifyText(TextView textView, String text) {
		textView.setClickable(true);
		SpannableString span = new SpannableString(text);
		List<String> links = CsvReader.findLinks(text);
		if (!links.isEmpty()) {
			for (String link : links) {
				int start = 0;
				while (text.indexOf(link, start) != -1) {
					final int index = text.indexOf(link, start);
					start = index + link.length();
					span.setSpan(new LinkSpan(this, new LinkClickListener(this, link)), index, start,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		textView.setText(span);
		// LinkMovementMethod is what routes touches on the text to the ClickableSpans; without it
		// the spans would draw but not respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Left empty because getView builds and binds rows itself.
	 */
	@Override
	public final void bindView(View v, Object item, int position) {
	}

	@Override
	public final int getLayoutId() {
		return R.layout.chat_content;
	}


	@Override
	public boolean onLongClick(View view) {
		new CopyMenuAlert(view).bindDialog();
		// Returning false reports the long click as not consumed.
		return false;
	}
}
