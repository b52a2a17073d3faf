/*
 * Pairs a ListPairMessage (field 10) with an EntryInfo (field 20) and converts them to and from
 * protostuff's tagged format, the class being its own Schema. mergeFrom loops over incoming tags
 * until the end marker, merging each known field into what is already held. writeTo emits only the
 * fields that are set, in ascending field order. writeExternal and readExternal route Java
 * serialization through GraphIOUtil, using this object for both roles.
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

public final class EntryPairMessage implements Message, Schema, Externalizable {

	/**
	 * Shared schema returned by cachedSchema; the schema methods read and write only the message
	 * passed to them, not this instance's own fields.
	 */
	static final EntryPairMessage INSTANCE = new EntryPairMessage();

	private ListPairMessage first;
	private EntryInfo second;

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

		final EntryPairMessage messageTmp = (EntryPairMessage) message;

		// Each pass fetches the next tag; 0 ends the message and any number other than 10 or 20 is
		// passed to handleUnknownField.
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
						messageTmp.second, EntryInfo.getSchema());
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final EntryPairMessage messageTmp = (EntryPairMessage) message;

		Object obj;
		if ((obj = messageTmp.first) != null) {
			output.writeObject(10, obj, ListPairMessage.getSchema(), false);
		}

		if ((obj = messageTmp.second) != null) {
			output.writeObject(20, (EntryInfo)obj, EntryInfo.getSchema(), false);
		}
	}

	@Override
	public final String messageFullName() {

		return EntryPairMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return EntryPairMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new EntryPairMessage();
	}

	@Override
	public final Class typeClass() {

		return EntryPairMessage.class;
	}

	/** getters of message fields */

	public final ListPairMessage getFirst() {

		return first == null ? new ListPairMessage() : first;
	}

	public final EntryInfo getSecond() {

		// An unset field yields a new EntryInfo on each call, and that object is not kept in this
		// message.
		return second == null ? new EntryInfo() : second;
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
