/*
 * Wraps one optional long and is its own protostuff message and schema. writeTo writes the value
 * as field 10, an unsigned 64-bit varint, when it is set, and mergeFrom reads it back.
 * writeExternal and readExternal pass the object through GraphIOUtil's length-delimited form,
 * which drives those same two methods.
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

public final class ValueLong implements Message, Schema, Externalizable {
	static final ValueLong INSTANCE = new ValueLong();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private Long value;
	

	public ValueLong() {
	}

	
	public final Long getValue() {
		// Unset reads as 0: the int literal widens to long, so the result is a Long of 0.
		return value == null ? 0 : value;
	}
	
	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		// "10" parses to 10; a name that is not a number throws NumberFormatException.
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(final Object message) {
		return true;
	}

	public final void mergeFrom(final Input input, final Object message)
			throws IOException {
		final ValueLong m = (ValueLong) message;
		// The read ends at field number 0; a repeated field 10 keeps its last value.
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				// Read as an unsigned 64-bit varint to match the writeUInt64 call in writeTo.
				m.value = input.readUInt64();
				break;
			default:
				// Other field numbers are passed to handleUnknownField.
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return ValueLong.class.getName();
	}

	public final String messageName() {
		return ValueLong.class.getSimpleName();
	}

	public final Object newMessage() {
		return new ValueLong();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		// Decodes into this instance, replacing value only if the stream carries field 10.
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<ValueLong> typeClass() {
		return ValueLong.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final ValueLong m = (ValueLong) message;
		// A null value is omitted from the output, while 0 is still written.
		if (m.value != null) {
			output.writeUInt64(10, m.value, false);
		}
	}
}
