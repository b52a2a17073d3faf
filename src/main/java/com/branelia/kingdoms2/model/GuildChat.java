/*
 * Parses one guild chat response into ChatMessage lines, checking the status code before reading
 * anything else. Each line gets its sender record from the user loader during parsing. The newest
 * sender's id is read from the response, but its record is left for the caller to set through
 * setSender.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One fetch of the guild chat from the web side: the lines after the asked-for id, the sender of
 * the newest one, and whether anything new or changed came.
 */
public final class GuildChat {
	private int senderId;
	private ArmyRecord sender;
	private boolean newMessage;
	private boolean updated;
	private List messages = new ArrayList();

	/**
	 * Reads {rs, error, senderId, newMessage, updated, messages: [{senderId, content, time}]}; a
	 * non-zero rs fails with the error text. Each line's sender comes from the ranking cache.
	 */
	public static GuildChat parse(JSONObject json) throws JSONException, GameException {
		// getInt throws JSONException when rs is missing, so a response without a status never
		// parses.
		if (json.getInt("rs") != 0) {
			throw new GameException(json.optString("error"));
		}
		GuildChat chat = new GuildChat();
		chat.senderId = json.optInt("senderId");
		chat.newMessage = json.optBoolean("newMessage");
		chat.updated = json.optBoolean("updated");
		JSONArray lines = json.optJSONArray("messages");
		// A missing messages array gives an empty list, not an error. Each line is read with the
		// strict getters, so a line missing any field fails the whole parse.
		for (int i = 0; lines != null && i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			ChatMessage msg = new ChatMessage();
			msg.setSenderId(line.getInt("senderId"));
			msg.setSender(CacheManager.userLoader.loadAt(msg.getSenderId()));
			msg.setContent(line.getString("content"));
			msg.setTime(line.getInt("time"));
			chat.messages.add(msg);
		}
		return chat;
	}

	public final int getSenderId() {
		return senderId;
	}

	public final void setSender(ArmyRecord sender) {
		this.sender = sender;
	}

	public final boolean isNewMessage() {
		return newMessage;
	}

	public final boolean isUpdated() {
		return updated;
	}

	public final List getMessages() {
		return messages;
	}
}
