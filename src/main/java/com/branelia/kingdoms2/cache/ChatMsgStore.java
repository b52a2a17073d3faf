/*
 * Stores chat messages as lists keyed by channel id and persists the whole object with Java
 * serialization to a private file named "ChatMsgInfos" plus the session cache key. load restores
 * that file or starts empty, then sets the transient owner id that addMessage uses to pick a
 * channel. The query methods each read one channel's list, and getChatList ranks channels by their
 * newest message. Nothing reaches disk until save or saveWithTrim runs.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.MarchRecord;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ChatMsgStore implements Serializable {
	/**
	 * Not serialized, so it is 0 after deserialization until load assigns it; addMessage falls
	 * back to the session user id when it is 0 or less.
	 */
	private transient int ownerId;
	private HashMap messagesByChannel;

	private ChatMsgStore() {
		super();
		messagesByChannel = new HashMap();
	}

	public static ChatMsgStore load(int ownerId) {
		ChatMsgStore store;
		try {
			ObjectInputStream is = new ObjectInputStream(
					GameContext.getContext()
							.openFileInput(
									("ChatMsgInfos" + GameState.session.getCacheKey())));
			store = (ChatMsgStore) is.readObject();
			is.close();
		} catch (Exception e) {
			// Any failure, such as no saved file yet or a stream that does not hold a
			// ChatMsgStore, yields an empty store instead of an error.
			store = new ChatMsgStore();
		}

		store.ownerId = ownerId;
		// Channel 10000 has a list after every load, even on a fresh store.
		if (!store.messagesByChannel.containsKey(10000)) {
			store.messagesByChannel.put(10000, new ArrayList());
		}
		return store;
	}

	public final void save() {
		saveWithTrim(true);
	}

	public final void removeChannel(int channelType) {
		if (messagesByChannel.containsKey(channelType)) {
			messagesByChannel.remove(Integer.valueOf(channelType));
		}
	}

	public final void addMessage(MarchRecord msg) {
		int channelType = msg.getLevel();

		// A message sent by the owner is filed under the other party.
		if (channelType == (ownerId > 0 ? ownerId : GameState.session.getUserId())) {
			// With ownerId 42, a message whose level is 42 and start time is 77 lands in channel
			// 77, as does a message whose level is 77.
			channelType = msg.getStartTime();
		}

		if (!messagesByChannel.containsKey(Integer.valueOf(channelType))) {
			messagesByChannel.put(Integer.valueOf(channelType),
					new ArrayList());
		}

		((List) messagesByChannel.get(Integer.valueOf(channelType))).add(msg);
	}

	/**
	 * Only messages whose getCount() is 1 are stored; all others are skipped without notice.
	 */
	public final void addMessages(List messages) {
		Iterator iterator = messages.iterator();
		while (iterator.hasNext()) {
			MarchRecord msg = (MarchRecord) iterator.next();
			if (msg.getCount() == 1) {
				addMessage(msg);
			}
		}

	}

	/**
	 * When enable is true, each channel list longer than 100 is cut to its last 100 entries before
	 * writing, so a list of 130 becomes a copy of elements 30 to 129.
	 */
	public final void saveWithTrim(boolean enable) {
		if (enable) {
			Set set = messagesByChannel.keySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				Integer i = (Integer) iterator.next();
				List messages = (List) messagesByChannel.get(i);
				if (messages != null && messages.size() > 100) {
					messagesByChannel.put(i,
							new ArrayList(messages.subList(-100 + messages.size(),
									messages.size())));
				}
			}
		}

		// Write errors are printed and swallowed, so callers get no signal that the file was not
		// saved.
		try {
			ObjectOutputStream os = new ObjectOutputStream(
					GameContext
							.getContext()
							.openFileOutput(
									"ChatMsgInfos" + GameState.session
											.getCacheKey(), Context.MODE_PRIVATE));
			os.writeObject(this);
			os.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns channel ids, not messages: first those whose newest message is not active, then 9001
	 * and 9002, then 10000 only when its list is missing or empty, then those whose newest message
	 * is active. Within each group the order follows MarchRecord's natural ordering.
	 */
	public final List getChatList() {
		List result = new ArrayList();
		List activeRecs = new ArrayList();
		List inactiveRecs = new ArrayList();

		Iterator iterator = messagesByChannel.keySet().iterator();
		while (iterator.hasNext()) {
			Integer n = (Integer) iterator.next();
			List msgs = (List) messagesByChannel.get(n);
			if (!msgs.isEmpty()) {
				MarchRecord msg = (MarchRecord) msgs.get(msgs.size() - 1);
				if (msg.isActive()) {
					activeRecs.add(msg);
				} else {
					inactiveRecs.add(msg);
				}
			}
		}

		Collections.sort(activeRecs);
		Collections.sort(inactiveRecs);

		Iterator inactiveIterator = inactiveRecs.iterator();
		while (inactiveIterator.hasNext()) {
			MarchRecord msg = (MarchRecord) inactiveIterator.next();
			// The id is recovered the way addMessage filed it, but compared against the session
			// user id only, not ownerId.
			if (GameState.session.getUserId() != msg.getLevel()) {
				result.add(Integer.valueOf(msg.getLevel()));
			} else {
				result.add(Integer.valueOf(msg.getStartTime()));
			}
		}

		result.add(Integer.valueOf(9001));
		result.add(Integer.valueOf(9002));
		List systemMsgs = (List) messagesByChannel.get(Integer.valueOf(10000));
		if (systemMsgs == null || systemMsgs.isEmpty()) {
			result.add(Integer.valueOf(10000));
		}

		Iterator activeIterator = activeRecs.iterator();
		while (activeIterator.hasNext()) {
			MarchRecord msg = (MarchRecord) activeIterator.next();
			if (GameState.session.getUserId() != msg.getLevel()) {
				result.add(Integer.valueOf(msg.getLevel()));
			} else {
				result.add(Integer.valueOf(msg.getStartTime()));
			}
		}

		return result;
	}

	/**
	 * Returns the stored list itself, so changes by the caller change the store; an unknown
	 * channel gets a new empty list that is not stored.
	 */
	public final List getMessages(int channelType) {
		if (!messagesByChannel.containsKey(Integer.valueOf(channelType))) {
			return new ArrayList();
		}
		return (List) messagesByChannel.get(Integer.valueOf(channelType));
	}

	/**
	 * Sorts the stored list in place before taking its last element, so every later reader sees
	 * the new order; returns null when the channel is unknown or empty.
	 */
	public final MarchRecord getLatestMessage(int channelType) {
		MarchRecord record = null;
		if (messagesByChannel.containsKey(Integer.valueOf(channelType))) {
			List msgs = (List) messagesByChannel.get(Integer.valueOf(channelType));
			if (!msgs.isEmpty()) {
				Collections.sort(msgs);
				record = (MarchRecord) msgs.get(msgs.size() - 1);
			}
		}
		return record;
	}

	/**
	 * Counts messages whose isActive() is false; 0 for an unknown or empty channel.
	 */
	public final int countUnread(int channelType) {
		List unreadMsgs = new ArrayList();
		if (messagesByChannel.containsKey(Integer.valueOf(channelType))) {
			List msgs = (List) messagesByChannel.get(Integer.valueOf(channelType));
			if (!msgs.isEmpty()) {
				Iterator iterator = msgs.iterator();
				while (iterator.hasNext()) {
					MarchRecord msg = (MarchRecord) iterator.next();
					if (!msg.isActive()) {
						unreadMsgs.add(msg);
					}
				}
			}
		}
		return unreadMsgs.size();
	}

	public final void markRead(int channelType) {
		if (messagesByChannel.containsKey(Integer.valueOf(channelType))) {
			List msgs = (List) messagesByChannel.get(Integer.valueOf(channelType));
			if (!msgs.isEmpty()) {
				Iterator iterator = msgs.iterator();
				while (iterator.hasNext()) {
					MarchRecord msg = (MarchRecord) iterator.next();
					if (!msg.isActive()) {
						msg.activate();
					}
				}
			}
		}
	}
}
