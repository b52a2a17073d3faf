/*
 * Builds a clan summary from an OwnerInfo message: fromSource copies the header's user id,
 * converts its detail list to army entries, parses optional settings into the leader Building and
 * keeps the header's raw item list in members, which has no getter.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.OwnerInfo;

import java.util.List;

public final class ClanSummary {
	private long id;
	private List<ArmyEntry> items;
	private Building leader;
	private List members;

	/**
	 * The byte is ignored; this constructor gives outside code an instance with id 0 and null
	 * items, leader and members.
	 */
	public ClanSummary (byte marker) {
		this.id = 0;
	}

	private ClanSummary () {
	}

	public final List<ArmyEntry> getItems () {
		return items;
	}

	public final long getId () {
		return id;
	}

	public static ClanSummary fromSource (OwnerInfo source)
			throws GameException {
		if (source == null)
			return null;

		ClanSummary summary = new ClanSummary();

		// getHeader() is read here before hasHeader() is checked below.
		summary.id = source.getHeader().getUserId();
		summary.items = ArmyEntry.fromList(source.getHeader().getDetail());

		if (source.hasHeader() && source.getHeader().hasSettings()) {
			summary.leader = Building.fromData(source.getHeader().getSettings());
		}
		summary.members = source.getHeader().getItems();
		return summary;
	}

	public final Building getLeader () {
		return leader;
	}
}
