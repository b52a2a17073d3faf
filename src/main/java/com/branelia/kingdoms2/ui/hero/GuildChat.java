/*
 * Shows one chat: either a channel fetched from the server or a private chat read from
 * GameState.chatMsgStore. loadMessages returns only the messages the list does not have yet, using
 * lastTime as the cursor for a channel and privateShown for a private chat. onShow and onHide
 * toggle polling, and a poller thread is started only while running is false; recycleRoot clears
 * running. A channel message is sent through SendMessageTask, while a private message is stored
 * first and then shown by RefreshListTask.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ChatMessage;
import com.branelia.kingdoms2.model.MarchRecord;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.network.ChatApi;
import com.branelia.kingdoms2.ui.adapter.ChatAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat window of one channel. Type 2 is the private chat with selfInfo; the other types are
 * channels everyone in them shares. While shown, a MessagePoller fetches the newer messages.
 */
public final class GuildChat extends BaseListFrame implements View.OnClickListener {
	final int chatType;
	final int targetId;
	final ArmyRecord selfInfo;
	final PagedList pager = new PagedList();
	final int pageSize = pager.getPageSize();
	/**
	 * True once the first page is in and no older messages are left to load.
	 */
	boolean loaded;
	/**
	 * How many of the private messages with selfInfo the list got so far.
	 */
	private int privateShown;
	/**
	 * The time of the newest channel message fetched so far.
	 */
	private int lastTime;
	/**
	 * These flags are written here and read from the poller thread started in onShow, so both are
	 * volatile.
	 */
	volatile boolean running;
	volatile boolean polling;
	LoadingIndicator loader;
	private EditText input;

	/**
	 * The other player is given for a private chat (type 2) and null for a channel.
	 */
	public GuildChat(int chatType, ArmyRecord target) {
		this.chatType = chatType;
		this.selfInfo = target;
		// A channel has no target, so targetId is 0 there; a private chat keys its stored messages
		// by the target's kind id.
		this.targetId = target == null ? 0 : target.getKindId().intValue();
	}

	/**
	 * The other player of a private chat, or null for a channel.
	 */
	public final ArmyRecord getArmy() {
		return selfInfo;
	}

	@Override
	protected final void initViews() {
		initFrame(selfInfo == null ? "聊天" : selfInfo.getLabel());
		setUpContent(R.layout.chat_input);
		input = (EditText) rootView.findViewById(R.id.input);
		rootView.findViewById(R.id.send).setOnClickListener(this);
		View loadingView = context.inflate(R.layout.loading);
		contentView.addView(loadingView);
		loader = new LoadingIndicator(loadingView);
		loader.hide();
		// Opening a private chat reads its stored messages; the heartbeat files the ones that come
		// while it is open as read.
		if (selfInfo != null)
			GameState.chatMsgStore.markRead(targetId);
		new LoadMessagesTask(this).start();
	}

	/**
	 * A private chat offers to add its player as a friend; a channel opens the private messages.
	 */
	@Override
	protected final View createRightButton() {
		return selfInfo == null ? new SunkenButton("信息", new MessageListClickListener()).getButtonView()
				: new SunkenButton("加为好友", new ActionClickListener(this)).getButtonView();
	}

	@Override
	protected final ListAdapter createAdapter() {
		return new ChatAdapter();
	}

	@Override
	public final void onShow() {
		polling = true;
		// Showing the chat again after a hide only turns polling back on; a second thread starts
		// only after running has been cleared.
		if (!running) {
			running = true;
			new Thread(new MessagePoller(this)).start();
		}
	}

	@Override
	public final void onHide() {
		polling = false;
	}

	@Override
	protected final void recycleRoot() {
		// running is cleared before the root goes, so the next onShow starts a fresh poller.
		running = false;
		// Leaving a private chat drops its failed sends from the stored messages.
		if (selfInfo != null)
			new BlankEntryCleanupTask(this, (byte) 0).start();
		super.recycleRoot();
	}

	/**
	 * Fetches the channel's messages after the newest one fetched so far (all of them at first):
	 * the first load, the poller and the updates each get a line once, and the server's copies of
	 * the lines sent here replace their pending copies.
	 */
	final synchronized List loadMessages(boolean refresh) throws GameException {
		if (selfInfo != null)
			return loadPrivateMessages();
		List messages = ChatApi.getGuildChat(GameContext.serverUrl + "/chat/guild/get", lastTime,
				GameState.session.getUserId()).getMessages();
		if (!messages.isEmpty())
			lastTime = ((ChatMessage) messages.get(messages.size() - 1)).getTime();
		return messages;
	}

	/**
	 * The private messages with selfInfo that the list does not have yet, oldest first: the ones
	 * the heartbeat and the sends put into GameState.chatMsgStore. Each goes to one load only.
	 */
	private synchronized List loadPrivateMessages() {
		List records = GameState.chatMsgStore.getMessages(targetId);
		List messages = new ArrayList();
		// privateShown moves past every record it turns into a message: with 5 records and
		// privateShown at 3, records 3 and 4 are returned and privateShown ends at 5.
		for (; privateShown < records.size(); privateShown++) {
			MarchRecord record = (MarchRecord) records.get(privateShown);
			ChatMessage message = new ChatMessage();
			message.setSenderId(record.getLevel());
			// The record's level is the sender id; a sender equal to targetId is drawn as the
			// other player, and any other sender as this player.
			message.setSender(record.getLevel() == targetId ? selfInfo : GameState.session.toSnapshot());
			message.setTime(record.getScore());
			message.setContent(record.getName());
			messages.add(message);
		}
		return messages;
	}

	/**
	 * Called when the first page came back short: there is nothing older to load.
	 */
	final void loadMore() {
		loaded = true;
	}

	/**
	 * A new message of the channel arrived in the background: fetch it and scroll to it.
	 */
	public final void update(com.branelia.kingdoms2.model.GuildChat chat) {
		new LoadMessagesTask(this, (byte) 0).start();
	}

	final void refreshList() {
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}

	final void scrollToBottom() {
		listView.post(new ScrollToBottom(this));
	}

	final void onMessageSent() {
		input.setText("");
		scrollToBottom();
	}

	@Override
	public final void onClick(View v) {
		String text = input.getText().toString().trim();
		// Text that is empty after trimming sends nothing, and a private chat never goes through
		// SendMessageTask.
		if (text.length() != 0 && selfInfo != null) {
			// A private message is kept with the others of this chat, where the list loads it from.
			MarchRecord record = new MarchRecord(GameState.session.getUserId(), targetId, text);
			// The message is stored before RefreshListTask runs, so it is already in chatMsgStore
			// for the next private load.
			GameState.chatMsgStore.addMessage(record);
			input.setText("");
			new RefreshListTask(this, record, selfInfo, adapter, listView).start();
		} else if (text.length() != 0)
			new SendMessageTask(this, text).start();
	}
}
