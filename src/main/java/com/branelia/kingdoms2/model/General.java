/*
 * Builds a guild from a GuildDetailWrapper in fromUnit. It fills the inherited id, level and name
 * of the clan unit, plus the guild's own leader, icon version and texts. Every other inherited
 * field keeps its default.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.GuildDetail;
import com.branelia.kingdoms2.proto.GuildDetailWrapper;

/**
 * A guild as its detail message gives it, kept as a clan unit; the message fields carry other
 * names.
 */
public final class General extends UnitInfo {
	private int leaderId;
	private int icon;
	private String desc;
	private String announcement;

	public final int getLeaderId() {
		return leaderId;
	}

	public final void setLeaderId(int leaderId) {
		this.leaderId = leaderId;
	}

	/**
	 * The version of the guild's icon, sent back unchanged when the texts are saved.
	 */
	public final int getIcon() {
		return icon;
	}

	public final String getDesc() {
		return desc;
	}

	public final String getAnnouncement() {
		return announcement;
	}

	/**
	 * Type carries the guild id, also its level (the clan cache's key), title the name, cost the
	 * leader's user id, priority the icon version, the description the description and the icon
	 * url the announcement. Null in gives null out.
	 */
	public static General fromUnit(GuildDetailWrapper wrapper) {
		if (wrapper == null) {
			return null;
		}
		GuildDetail detail = wrapper.getDetail();
		General guild = new General();
		guild.id = detail.getType().intValue();
		// The level is set equal to the id so the guild sits under the key the clan cache uses; a
		// guild with id 42 has level 42.
		guild.level = guild.id;
		guild.name = detail.getTitle();
		guild.leaderId = detail.getCost().intValue();
		guild.icon = detail.getPriority().intValue();
		guild.desc = detail.getDescription();
		guild.announcement = detail.getIconUrl();
		return guild;
	}
}
