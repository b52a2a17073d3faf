/*
 * Converts a three-part message to and from protostuff's tagged format: a ListPairMessage as field
 * 10, a DetailEnvelope as field 20 and an unsigned count as field 30. The class is its own Schema,
 * so mergeFrom and writeTo act on whichever instance is passed in, while INSTANCE is the shared
 * schema that cachedSchema returns. Unset fields stay null and are left out of the output, and the
 * getters return defaults for them. Java serialization delegates to GraphIOUtil with this object
 * as both message and schema.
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

public final class DetailCountMessage implements Message, Schema, Externalizable {

	static final DetailCountMessage INSTANCE = new DetailCountMessage();

	private ListPairMessage first;
	private DetailEnvelope second;
	/**
	 * Null until read; only a non-null count is written.
	 */
	private Integer count;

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

		// No field is required, so a message with every field null still counts as complete.
		return true;
	}

	@Override
	public final void mergeFrom(Input input, Object message) throws IOException {

		final DetailCountMessage messageTmp = (DetailCountMessage) message;

		// protostuff returns 0 once the message ends, which is the loop's normal exit; numbers
		// other than 10, 20 and 30 go to handleUnknownField.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				messageTmp.first = input.mergeObject(
						messageTmp.first, ListPairMessage.getSchema());
				break;
			case 20:
				messageTmp.second = input.mergeObject(
						messageTmp.second, DetailEnvelope.getSchema());
				break;
			case 30:
				// The uint32 bits are kept in a signed int, so a count of -1 goes out as the
				// unsigned 4294967295 and reads back as -1.
				messageTmp.count = input.readUInt32();
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final DetailCountMessage messageTmp = (DetailCountMessage) message;

		Object obj;
		if ((obj = messageTmp.first) != null) {
			output.writeObject(10, obj, ListPairMessage.getSchema(), false);
		}

		if ((obj = messageTmp.second) != null) {
			output.writeObject(20, obj, DetailEnvelope.getSchema(), false);
		}

		if ((obj = messageTmp.count) != null) {
			output.writeUInt32(30, ((Integer) obj).intValue(), false);
		}
	}

	@Override
	public final String messageFullName() {

		return DetailCountMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return DetailCountMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new DetailCountMessage();
	}

	@Override
	public final Class typeClass() {

		return DetailCountMessage.class;
	}

	/** getters of message fields */

	public final ListPairMessage getFirst() {

		// For an unset field a new ListPairMessage is returned on each call and is not stored
		// here.
		return first == null ? new ListPairMessage() : first;
	}

	public final DetailEnvelope getSecond() {

		return second == null ? new DetailEnvelope() : second;
	}

	public final Integer getCount() {

		// An unset count returns 0, the same as an explicit 0, so callers cannot tell the two
		// apart through this getter.
		return count == null ? 0 : count.intValue();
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
