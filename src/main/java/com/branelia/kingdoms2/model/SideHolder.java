/*
 * Wraps the MilitaryInfo built from one fief battle message, and parse is the only place that sets
 * it. A GameException from MilitaryInfo.fromMessage propagates with no holder returned, and a null
 * msg throws NullPointerException.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.BaseTaskMessage;

/**
 * Holds the military info read from the base section of a fief battle message.
 */
public final class SideHolder {
	private MilitaryInfo militaryInfo;

	public static SideHolder parse(BaseTaskMessage msg) throws GameException {
		SideHolder holder = new SideHolder();
		holder.militaryInfo = MilitaryInfo.fromMessage(msg.getBase());
		return holder;
	}

	public final MilitaryInfo getMilitaryInfo() {
		return militaryInfo;
	}
}
