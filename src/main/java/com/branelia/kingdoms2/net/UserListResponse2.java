package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.proto.BattleReport;
import com.branelia.kingdoms2.proto.UserListResp2;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply carries one kind of list; parse fills only the first one present.
 */
public final class UserListResponse2 extends Response {

	private UserListResp2 data;
	private List<ClanInvite> users;
	private List friends;
	private List guilds;
	private List armies;
	private List items;
	private List rewards;

	/**
	 * Returns an empty list rather than null when no users were parsed.
	 */
	public final List<ClanInvite> getData() {
		return (users == null) ? new ArrayList<ClanInvite>() : users;
	}

	@Override
	public final void parse(byte[] data) {
		this.data = new UserListResp2();
		ProtobufIOUtil.mergeFrom(data, this.data, this.data);
		// Checks run in the order users, friends, guilds, armies, items, rewards. Only the first
		// present branch is filled, and the others stay null.
		if (this.data.hasUsers()) {
			users = new ArrayList<ClanInvite>();
			for (BattleReport entry : this.data.getUsers()) {
				ClanInvite item = new ClanInvite();
				item.setOwner(entry);
				users.add(item);
			}
		} else if (this.data.hasFriends()) {
			friends = new ArrayList();
			friends.addAll(this.data.getFriends());
		} else if (this.data.hasGuilds()) {
			guilds = new ArrayList();
			guilds.addAll(this.data.getGuilds());
		} else if (this.data.hasArmies()) {
			armies = new ArrayList();
			armies.addAll(this.data.getArmies());
		} else if (this.data.hasItems()){
			items = new ArrayList();
			items.addAll(this.data.getItems());
		} else if(this.data.hasRewards()){
			rewards = new ArrayList();
			rewards.addAll(this.data.getRewards());
		}
	}

	/**
	 * Each getter below returns the list stored in the field it reads, or a new empty list when
	 * that field is null.
	 */
	public final List getUsers() {
		return friends == null ? new ArrayList()
				: friends;
	}

	public final List getFriends() {
		return guilds == null ? new ArrayList() : guilds;
	}

	public final List getGuilds() {
		return armies == null ? new ArrayList() : armies;
	}

	public final List getArmies() {
		return items == null ? new ArrayList() : items;
	}
	
	public final List getItems(){
		return rewards == null ? new ArrayList() : rewards;
	}
}
