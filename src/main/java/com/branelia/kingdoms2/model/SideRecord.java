/*
 * Records a side's general id from a BattleHit and takes the matching garrison later through the
 * setter. getGarrison returns null until setGarrison is called, and nothing here checks that the
 * garrison's id matches.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.BattleHit;

/**
 * One side's leading general in a fight: the id from the message, and the garrison once a loaded
 * garrison with that id is attached.
 */
public final class SideRecord {
	private long id;
	private Garrison garrison;

	/**
	 * The time field carries the general id.
	 */
	public static SideRecord fromMessage(BattleHit msg) {
		SideRecord record = new SideRecord();
		record.id = msg.getTime().longValue();
		return record;
	}

	public final long getId() {
		return id;
	}

	public final Garrison getGarrison() {
		return garrison;
	}

	public final void setGarrison(Garrison garrison) {
		this.garrison = garrison;
	}
}
