/*
 * Turns a raw list of DetailInfo messages into members and compares members by user id alone.
 * parseList builds a new list on each call and casts every element, so an element of another type
 * throws ClassCastException. Because equals and hashCode use only userId, two invites of the same
 * user with different times are equal, and a hash set keeps only one of them.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.DetailInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A player the guild has invited: losses carries the invited user id and honor the invite time in
 * seconds, as in SavedArmy. Two members are equal when their user ids are, so a reloaded invite
 * list still contains the members read before.
 */
public final class Member {
	private int userId;
	private int inviteTime;

	/**
	 * Null input gives an empty list.
	 */
	public static List parseList(List source) {
		List list = new ArrayList();
		if (source != null) {
			for (Iterator it = source.iterator(); it.hasNext();) {
				DetailInfo info = (DetailInfo) it.next();
				Member member = new Member();
				member.userId = info.getLosses().intValue();
				member.inviteTime = info.getHonor().intValue();
				list.add(member);
			}
		}
		return list;
	}

	public final int getUserId() {
		return userId;
	}

	public final int getInviteTime() {
		return inviteTime;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof Member && ((Member) o).userId == userId;
	}

	@Override
	public final int hashCode() {
		return userId;
	}
}
