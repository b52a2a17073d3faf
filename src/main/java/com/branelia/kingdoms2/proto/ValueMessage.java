/*
 * Wraps a single unsigned 32-bit value as field 10 and converts it to and from protostuff's tagged
 * format, with the class as its own Schema. A null value is written as nothing and reads back as 0
 * through getValue; Java serialization goes through GraphIOUtil.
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

public final class ValueMessage implements Message, Schema, Externalizable {

	static final ValueMessage INSTANCE = new ValueMessage();

	/**
	 * Null until field 10 is read.
	 */
	private Integer value;

	@Override
	public final Schema cachedSchema() {

		return INSTANCE;
	}

	@Override
	public final String getFieldName(int number) {

		return Integer.toString(number);
	}

	@Override
	public final int getFieldNumber(String name) {

		return Integer.parseInt(name);
	}

	@Override
	public final boolean isInitialized(Object message) {

		return true;
	}

	@Override
	public final void mergeFrom(Input input, Object message) throws IOException {

		final ValueMessage messageTmp = (ValueMessage) message;

		// 0 from readFieldNumber ends the message; other unknown numbers are handed to
		// handleUnknownField.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// The uint32 bits land in a signed int, so values above Integer.MAX_VALUE read as
				// negative, for example 4294967295 becomes -1.
				messageTmp.value = input.readUInt32();
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final ValueMessage messageTmp = (ValueMessage) message;

		if (messageTmp.value != null) {
			// Skipped when null, so an unset message writes no fields at all.
			output.writeUInt32(10, messageTmp.value.intValue(), false);
		}
	}

	@Override
	public final String messageFullName() {

		return ValueMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return ValueMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new ValueMessage();
	}

	@Override
	public final Class typeClass() {

		return ValueMessage.class;
	}

	/** getters of message fields */

	public final Integer getValue() {

		// Returns 0 when unset, the same as an explicit 0.
		return value == null ? 0 : value.intValue();
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {

		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@Override
	public final void readExternal(ObjectInput in) throws IOException {

		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
