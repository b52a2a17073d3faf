/*
 * Serializable record whose identity is its long id: equals and hashCode read only id, while
 * compareTo orders by rank, so two entries can compare as 0 yet be unequal. onResult lets a
 * callback refresh this instance in place from another RecordEntry. Info and the two booleans are
 * transient, so a deserialized copy has null info and both flags false.
 */
package com.branelia.kingdoms2.model;

import java.io.Serializable;

public final class RecordEntry implements ResultListener, Serializable,
		Comparable {
	private long id;
	private int kind;
	private int rank;
	private transient StatusInfo info;
	private int extra;
	private int state;

	// internal state
	private transient boolean dirty = false;
	private transient boolean pending = false;

	public final long getId () {
		return id;
	}

	public final int getKind () {
		return kind;
	}

	public final int getRank () {
		return rank;
	}

	public final StatusInfo getInfo () {
		return info;
	}

	public final int getState () {
		return state;
	}

	public final void setId (long id) {
		this.id = id;
	}

	public final void setKind (int kind) {
		this.kind = kind;
	}

	public final void setRank (int rank) {
		this.rank = rank;
	}

	public final void setInfo (StatusInfo info) {
		this.info = info;
	}

	public final void setState (int state) {
		this.state = state;
	}

	public final boolean isStateOne () {
		return (state == 1);
	}

	@Override
	public final void onResult (Object result) {
		if (result instanceof RecordEntry) {
			RecordEntry other = (RecordEntry) result;
			this.id = other.id;
			this.kind = other.kind;
			this.rank = other.rank;
			// A zero extra in the update keeps the current value, and state is never copied.
			if (other.extra != 0)
				this.extra = other.extra;
			this.info = other.info;
		}
	}

	public final void clearPending () {
		pending = false;
	}

	public final void setDirty (boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	public final int compareTo (Object arg0) {
		RecordEntry other = (RecordEntry) arg0;

		// Ascending by rank, e.g. ranks 3 and 5 give -2; a null argument sorts this entry after
		// it.
		return other == null ? 1 : rank - other.rank;
	}

	@Override
	public final boolean equals (Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;
		RecordEntry other = (RecordEntry) object;
		if (id != other.id)
			return false;
		return true;
	}

	@Override
	public final int hashCode () {
		// Folds both halves of the 64-bit id into an int, so ids equal under equals always hash
		// alike.
		return (int) (this.id ^ (this.id >>> 32)) + 31;
	}

}
