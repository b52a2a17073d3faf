/*
 * Holds one record as a StatusInfo3 message plus a start time, a tag and an active flag. A record
 * is either built from an attacker id, a defender id and a name, stamped with the current time, or
 * made with wrap around a received message. Getters read the message and give 0 or "" when it is
 * absent. Ordering uses the message offset. Equality compares the message's total, limit, message
 * text, offset and count, plus startTime.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.StatusInfo3;

import java.io.Serializable;

public final class MarchRecord implements Serializable, Comparable {

	/**
	 * The id constructor sets this to the defender id.
	 */
	private int startTime;
	private String tag = null;
	private StatusInfo3 data;
	/**
	 * Records start active. wrap sets the flag from its argument, and activate sets it back to
	 * true.
	 */
	private boolean active = true;

	/**
	 * Used by wrap, which then fills every field itself.
	 */
	private MarchRecord() {
	}

	/**
	 * Stores count 1, limit = attacker id and offset = current time in seconds, with the name as
	 * the message. The defender id goes into startTime. total keeps the message's default.
	 */
	public MarchRecord(int attacker, int defender, String name) {
		data = new StatusInfo3();

		if (data != null) {
			data.setCount(1);
		}
		if (data != null) {
			data.setLimit(attacker);
		}
		this.startTime = defender;
		int now = (int) (GameContext.currentTimeMillis() / 1000L);

		if (data != null) {
			data.setOffset(now);
		}
		if (data != null) {
			data.setMessage(name);
		}
	}

	/**
	 * Uses each record's kind id as the id.
	 */
	public MarchRecord(ArmyRecord attacker, ArmyRecord defender, String name) {
		this(attacker.getKindId().intValue(), defender.getKindId().intValue(),
				name);
	}

	/**
	 * Returns null for null info. startTime takes the own user id, the receiver of the record.
	 */
	public static MarchRecord wrap(StatusInfo3 info, boolean active) {
		MarchRecord ret = null;
		if (info != null) {
			ret = new MarchRecord();
			ret.data = info;
			ret.active = active;
			ret.startTime = GameState.session.getUserId();
		}
		return ret;
	}

	/**
	 * For records built from ids, this is the attacker id stored in limit.
	 */
	public final int getLevel() {
		return data == null ? 0 : data.getLimit().intValue();
	}

	/**
	 * Returns this, so a tag can be set while constructing or wrapping.
	 */
	public final MarchRecord withTag(String tag) {
		this.tag = tag;
		return this;
	}

	public final int getStartTime() {
		return startTime;
	}

	public final String getName() {
		return data == null ? "" : data.getMessage();
	}

	/**
	 * For records built from ids, this is the creation time in seconds.
	 */
	public final int getScore() {
		return data == null ? 0 : data.getOffset().intValue();
	}

	public final int getCount() {
		return data == null ? 0 : data.getCount().intValue();
	}

	/**
	 * Sorts ascending by offset, so earlier stamps come first. Example: offsets 100 and 160 give
	 * -60.
	 */
	public final int compareTo(Object another) {
		MarchRecord info = (MarchRecord) another;
		return (data == null ? 0 : data.getOffset().intValue())
				- (info.data == null ? 0 : info.data.getOffset().intValue());
	}

	public final String getTag() {
		return tag;
	}

	public final boolean isActive() {
		return active;
	}

	public final void activate() {
		active = true;
	}

	/**
	 * total takes part here but not in hashCode. Equal records still hash the same, because the
	 * hash uses only fields that equals also compares.
	 */
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MarchRecord other = (MarchRecord) obj;
		long tl1 = data == null ? 0L : data.getTotal().longValue();
		long tl2 = other.data == null ? 0L : other.data.getTotal().longValue();
		if (tl1 != tl2)
			return false;
		int s1l1 = data == null ? 0 : data.getLimit().intValue();
		int s1l2 = other.data == null ? 0 : other.data.getLimit().intValue();
		if (s1l1 != s1l2)
			return false;
		String s1s1 = data == null ? "" : data.getMessage();
		String s1s2 = other.data == null ? "" : other.data.getMessage();
		if (s1s1.equals(s1s2)== false)
			return false;
		int s1o1 = data == null ? 0 : data.getOffset().intValue();
		int s1o2 = other.data == null ? 0 : other.data.getOffset().intValue();
		if (s1o1 != s1o2)
			return false;
		if (startTime != other.startTime)
			return false;
		int s1c1 = data == null ? 0 : data.getCount().intValue();
		int s1c2 = other.data == null ? 0 : other.data.getCount().intValue();
		if (s1c1 != s1c2)
			return false;
		return true;
	}

	/**
	 * Combines limit, message, offset, startTime and count with the usual multiplier of 31.
	 */
	public final int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result + (data == null ? 0 : data.getLimit());
		result = prime * result + (data == null ? "" : data.getMessage()).hashCode();
		result = prime * result + (data == null ? 0 : data.getOffset().intValue());
		result = prime * result + startTime;
		result = prime * result + (data == null ? 0 : data.getCount().intValue());
		return result;
	}

}
