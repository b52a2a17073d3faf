/*
 * A mutable chat line filled through setters, either from a server list or built locally before
 * sending. Only init sets the pending flag, and nothing here clears it, so a line stops being
 * pending only when a fresh instance replaces it. The target id can be set but cannot be read from
 * outside.
 */
package com.branelia.kingdoms2.model;

/**
 * One chat line: its channel type, sender and target, the time in seconds and the text. A line the
 * player just sent is built locally and stays pending until the server's list replaces it.
 */
public final class ChatMessage {
	private int type;
	private long targetId;
	private int senderId;
	private ArmyRecord sender;
	/**
	 * Seconds are held in an int, matching GuildChat's getInt read of the time field.
	 */
	private int time;
	private String content;
	private boolean pending;

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public final int getSenderId() {
		return senderId;
	}

	public final void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public final ArmyRecord getSender() {
		return sender;
	}

	public final void setSender(ArmyRecord sender) {
		this.sender = sender;
	}

	public final int getTime() {
		return time;
	}

	public final void setTime(int time) {
		this.time = time;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final boolean isPending() {
		return pending;
	}

	/**
	 * Marks a locally built line as pending.
	 */
	public final void init() {
		pending = true;
	}
}
