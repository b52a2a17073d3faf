/*
 * Holds a one-byte change kind and an int id; ListChange reads the kind to choose between adding,
 * replacing and removing.
 */
package com.branelia.kingdoms2.model;

public final class ChangeOp {
	private byte kind;
	private int id;

	public final byte getKind() {
		return kind;
	}

	public final void setKind(byte kind) {
		this.kind = kind;
	}

	public final void setId(int id) {
		this.id = id;
	}
}
