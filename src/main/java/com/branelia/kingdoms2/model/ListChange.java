/*
 * Pairs a ChangeOp with a value and applies it to a list, finding the value with indexOf, which
 * compares by equals.
 */
package com.branelia.kingdoms2.model;

import java.util.List;

public final class ListChange {

	private ChangeOp op;
	private Object value;

	public final byte getKind() {
		// Throws NullPointerException if no op has been set.
		return op.getKind();
	}

	public final void setOp(ChangeOp op) {
		this.op = op;
	}

	public final void setValue(Object value) {
		this.value = value;
	}

	// kinds 0, 1 and 3 add or replace the value, kind 2 removes it
	public final void applyTo(List l) {
		// Because matching uses equals, an element equal to value is updated where it stands
		// instead of being added a second time.
		int index = l.indexOf(value);
		switch (op.getKind()) {
			case 0:
			case 1:
			case 3:
				if (index == -1) {
					l.add(value);
				} else {
					Object existingObj = l.get(index);
					// A matching element that is a ResultListener stays in the list and is handed
					// the new value instead of being replaced.
					if (existingObj instanceof ResultListener) {
						ResultListener listener = (ResultListener) existingObj;
						listener.onResult(value);
					} else {
						l.set(index, value);
					}
				}
				break;
			case 2:
				if (index != -1) {
					l.remove(index);
				}
				// Removing a value that is not in the list does nothing, and any kind outside 0 to
				// 3 leaves the list unchanged.
				break;
		}
	}

	public final ChangeOp getOp() {
		return op;
	}

	public final Object getValue() {
		return value;
	}
}
