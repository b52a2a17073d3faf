/*
 * Groups a player's record with his guild and country for one list row. Each part is set
 * separately, so guild and country stay null until the caller sets them.
 */
package com.branelia.kingdoms2.model;

/**
 * A player as the friend, blacklist and search lists show him: his record, and his guild and
 * country when they are known.
 */
public final class FriendInfo {
	private ArmyRecord user;
	private UnitInfo guild;
	private RankedTitle country;

	public final ArmyRecord getUser() {
		return user;
	}

	public final void setUser(ArmyRecord user) {
		this.user = user;
	}

	public final UnitInfo getGuild() {
		return guild;
	}

	public final void setGuild(UnitInfo guild) {
		this.guild = guild;
	}

	public final RankedTitle getCountry() {
		return country;
	}

	public final void setCountry(RankedTitle country) {
		this.country = country;
	}
}
