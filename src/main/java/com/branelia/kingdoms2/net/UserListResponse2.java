/*
 * Decodes a composite-state reply and keeps only the first list present, checked in this order:
 * mails, quests, events, ranks, achievements, bonuses. Mails become ClanInvite objects, and the
 * others are copied as raw entries. Each getter returns a new empty list when its backing field
 * was never filled.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.proto.BattleReport;
import com.branelia.kingdoms2.proto.CompositeStateMessage;

import java.util.ArrayList;
import java.util.List;

public final class UserListResponse2 extends Response {

	private CompositeStateMessage data;
	private List<ClanInvite> users;
	private List friends;
	private List guilds;
	private List armies;
	private List items;
	private List rewards;

	public final List<ClanInvite> getData() {
		return (users == null) ? new ArrayList<ClanInvite>() : users;
	}

	@Override
	public final void parseBody(byte[] data) {
		this.data = new CompositeStateMessage();
		ProtobufIOUtil.mergeFrom(data, this.data, this.data);
		// Because this is an else-if chain, a reply holding both mails and quests fills only
		// users, and its quests are dropped.
		if (this.data.hasMails()) {
			users = new ArrayList<ClanInvite>();
			for (BattleReport entry : this.data.getMails()) {
				ClanInvite item = new ClanInvite();
				item.setOwner(entry);
				users.add(item);
			}
		} else if (this.data.hasQuests()) {
			friends = new ArrayList();
			friends.addAll(this.data.getQuests());
		} else if (this.data.hasEvents()) {
			guilds = new ArrayList();
			guilds.addAll(this.data.getEvents());
		} else if (this.data.hasRanks()) {
			armies = new ArrayList();
			armies.addAll(this.data.getRanks());
		} else if (this.data.hasAchievements()){
			items = new ArrayList();
			items.addAll(this.data.getAchievements());
		} else if(this.data.hasBonuses()){
			rewards = new ArrayList();
			rewards.addAll(this.data.getBonuses());
		}
	}

	/**
	 * Returns the quest entries held in friends.
	 */
	public final List getUsers() {
		return friends == null ? new ArrayList()
				: friends;
	}

	/**
	 * Returns the event entries held in guilds.
	 */
	public final List getFriends() {
		return guilds == null ? new ArrayList() : guilds;
	}

	/**
	 * Returns the rank entries held in armies.
	 */
	public final List getGuilds() {
		return armies == null ? new ArrayList() : armies;
	}

	/**
	 * Returns the achievement entries held in items.
	 */
	public final List getArmies() {
		return items == null ? new ArrayList() : items;
	}
	
	/**
	 * Returns the bonus entries held in rewards.
	 */
	public final List getItems(){
		return rewards == null ? new ArrayList() : rewards;
	}
}
