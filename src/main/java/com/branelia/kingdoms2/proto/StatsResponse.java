/*
 * Carries a level, an experience value and a rank, and acts as its own protostuff schema under
 * tags 10, 20 and 30. getSchema and cachedSchema return the shared INSTANCE, while mergeFrom and
 * writeTo work on the owner passed in. Level is unsigned on the wire while exp and rank are signed
 * 32-bit, and both read and write use the same type for each tag.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class StatsResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Schema singleton; the schema methods use the owner argument, not this instance's fields.
	 */
	static final StatsResponse INSTANCE = new StatsResponse();

	private Integer level;
	private Integer exp;
	private Integer rank;

	public StatsResponse() {

	}

	public final Integer getLevel() {
		// A missing level reads as 0, and so do a missing exp or rank, so callers cannot tell
		// absent from zero.
		return level == null ? 0 : level;
	}

	public final Integer getExp() {
		return exp == null ? 0 : exp;
	}

	public final Integer getRank() {
		return rank == null ? 0 : rank;
	}

	// schema methods

	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		// Field names are the tag in decimal, so 10 becomes "10" and parses back.
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object owner) {
		// No field is required, so an empty message counts as complete.
		return true;
	}

	public final void mergeFrom(Input input, Object owner) throws IOException {
		StatsResponse t = (StatsResponse) owner;
		// Reads tags until readFieldNumber returns 0, the end of the message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// Level is read as uint32, matching writeUInt32 for tag 10.
				t.level = input.readUInt32();
				continue;
			case 20:
				// Exp and rank are read as signed int32, matching writeInt32 for tags 20 and 30.
				t.exp = input.readInt32();
				continue;
			case 30:
				t.rank = input.readInt32();
				continue;
			default:
				// Unknown tags are skipped and reading continues.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return StatsResponse.class.getName();
	}

	public final String messageName() {
		return StatsResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new StatsResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		// Fills this object from a length-delimited protostuff body, with this object as both
		// message and schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return StatsResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void writeTo(Output output, Object owner) throws IOException {
		StatsResponse t = (StatsResponse) owner;
		// Only non-null fields are written, so an unset one reads back as null and its getter
		// returns 0.
		if (t.level != null)
			output.writeUInt32(10, t.level, false);

		if (t.exp != null)
			output.writeInt32(20, t.exp, false);

		if (t.rank != null)
			output.writeInt32(30, t.rank, false);

	}

}
