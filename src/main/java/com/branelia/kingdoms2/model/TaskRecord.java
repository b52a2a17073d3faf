/*
 * Turns a DetailEnvelope into a task record. It maps the detail's created, updated, expires,
 * flags, level, score and rank fields onto id, start and end time, unused, state, duration and
 * kind, and converts the nested reward and item list. owner is not read from the message; it stays
 * null until setOwner is called. Records sort by state, and equality and hash use id alone.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.DetailEnvelope;
import com.branelia.kingdoms2.proto.StatusInfo;

import java.util.ArrayList;
import java.util.List;

public final class TaskRecord implements Comparable {

	private long id;
	private long startTime;
	private long endTime;

	private long duration;
	private int kind;

	private CityState reward;
	private List<ArmyEntry> items;
	private int unused;
	private int state;

	private ArmyRecord owner;

	/**
	 * Expects a non-null envelope, because getDetail is called on it directly. When the owner part
	 * is absent, items becomes an empty list rather than null.
	 */
	public static TaskRecord parse(DetailEnvelope envelope)
			throws GameException {
		TaskRecord result = new TaskRecord();

		StatusInfo info = envelope.getDetail();
		result.id = info.getCreated();
		result.startTime = info.getUpdated();
		result.endTime = info.getExpires();
		result.unused = info.getFlags();
		result.state = info.getLevel();
		result.duration = info.getScore();
		result.kind = info.getRank();
		if (info.hasDetail()) {
			result.reward = CityState.fromProto(info.getDetail());
		}
		if (info.hasOwner()) {
			result.items = ArmyEntry.fromList(info.getOwner());
		} else {
			result.items = new ArrayList<ArmyEntry>();
		}

		return result;
	}

	public final int getState() {
		return state;
	}

	public final void setOwner(ArmyRecord owner) {
		this.owner = owner;
	}

	/**
	 * Replaces the parsed list. A null list still reads back as a new empty list through getItems.
	 */
	public final void setItems(List<ArmyEntry> itemList) {
		this.items = itemList;
	}

	public final int getKind() {
		return kind;
	}

	public final CityState getReward() {
		return reward;
	}

	/**
	 * Sorts ascending by state, so state 1 comes before state 2.
	 */
	public final int compareTo(Object another) {
		TaskRecord info = (TaskRecord) another;
		return this.state - info.state;
	}

	public final List<ArmyEntry> getItems() {
		return items != null ? items : new ArrayList<ArmyEntry>();
	}

	public final ArmyRecord getOwner() {
		return owner;
	}

	/**
	 * Any two records with the same id are equal, whatever their times, state or items.
	 */
	public final boolean equals(Object obj) {
		return (obj != null) && (obj instanceof TaskRecord)
				&& (this.id == ((TaskRecord) obj).id);
	}

	/**
	 * Folds the two 32-bit halves of the id together, as Long.hashCode does.
	 */
	public final int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

	/**
	 * States 1 and 3 count as pending and 2 and 4 as done. Any other state is neither.
	 */
	public final boolean isPending() {
		return (state == 1) || (state == 3);
	}

	public final boolean isDone() {
		return (state == 2) || (state == 4);
	}

}
