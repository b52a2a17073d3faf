/*
 * Pairs an invited member with the player record behind it; both start null and are set separately
 * by whoever builds the list.
 */
package com.branelia.kingdoms2.model;

/**
 * One row of the guild's invite list: the invited member and the player behind it.
 */
public final class GuildInvite {
	private ArmyRecord player;
	private Member member;

	public final ArmyRecord getPlayer() {
		return player;
	}

	public final void setPlayer(ArmyRecord player) {
		this.player = player;
	}

	public final Member getMember() {
		return member;
	}

	public final void setMember(Member member) {
		this.member = member;
	}
}
