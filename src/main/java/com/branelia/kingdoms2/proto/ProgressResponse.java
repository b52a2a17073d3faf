/*
 * Carries an unsigned 64-bit time and two unsigned 32-bit counters, count and max, and acts as its
 * own protostuff schema under tags 10, 20 and 30. getSchema and cachedSchema return the shared
 * INSTANCE, while mergeFrom and writeTo act on the owner passed in. Values stay null until read,
 * and the getters report a missing one as 0.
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

public final class ProgressResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Schema singleton; the schema methods use the owner argument, not this instance's fields.
	 */
	static final ProgressResponse INSTANCE = new ProgressResponse();

	private Long time;
	private Integer count;
	private Integer max;

	public ProgressResponse() {

	}

	public final Long getTime() {
		// A missing time reads as 0L, the same as an explicit zero.
		return time == null ? 0L : time;
	}

	public final Integer getCount() {
		// A missing count, like a missing max, reads as 0, so absent and zero look the same to
		// callers.
		return count == null ? 0 : count;
	}

	public final Integer getMax() {
		return max == null ? 0 : max;
	}

	// schema methods

	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		// Field names are the tag in decimal, so 20 becomes "20" and parses back to 20.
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
		ProgressResponse t = (ProgressResponse) owner;
		// Reads tags until readFieldNumber returns 0, the end of the message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// Time is read as uint64, which fills a Long; count and max use uint32 into
				// Integer.
				t.time = input.readUInt64();
				continue;
			case 20:
				t.count = input.readUInt32();
				continue;
			case 30:
				t.max = input.readUInt32();
				continue;
			default:
				// Unknown tags are skipped, then reading goes on.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return ProgressResponse.class.getName();
	}

	public final String messageName() {
		return ProgressResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new ProgressResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		// Fills this object from a length-delimited protostuff body, with this object as both
		// message and schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return ProgressResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void writeTo(Output output, Object owner) throws IOException {
		ProgressResponse t = (ProgressResponse) owner;
		// Only non-null fields are written, so a field left unset reads back as null and its
		// getter returns 0.
		if (t.time != null)
			output.writeUInt64(10, t.time, false);

		if (t.count != null)
			output.writeUInt32(20, t.count, false);

		// Max must stay uint32 here to match the readUInt32 used for tag 30 in mergeFrom.
		if (t.max != null)
			output.writeUInt32(30, t.max, false);

	}

}
