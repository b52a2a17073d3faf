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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Protostuff message that is also its own schema: one repeated Unit field, tag 10, kept as a raw
 * List.
 */
public final class UnitListMessage implements Message, Schema, Externalizable {

	/**
	 * Shared schema instance; it holds no message state because every schema method works on the
	 * message passed in.
	 */
	static final UnitListMessage INSTANCE = new UnitListMessage();

	private List items;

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

		final UnitListMessage messageTmp = (UnitListMessage) message;

		// Reads tags until readFieldNumber returns 0, which marks the end of this message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// The list is created lazily, so a message with no tag-10 entries keeps items null
				// and getItemCount reports 0.
				if (messageTmp.items == null) {
					messageTmp.items = new ArrayList();
				}
				// Each occurrence appends a new Unit built from null, so repeated entries
				// accumulate rather than merge.
				messageTmp.items.add(input.mergeObject(null, Unit.getSchema()));
				break;
			default:
				// Unknown tags are passed to the input so their payloads are consumed and reading
				// stays aligned.
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final UnitListMessage messageTmp = (UnitListMessage) message;

		if (messageTmp.items != null) {
			Unit obj;
			for (Iterator iterator = messageTmp.items.iterator(); iterator
					.hasNext();) {
				obj = (Unit) iterator.next();
				// Null list entries are skipped, so they are lost on a round trip.
				if (obj != null) {
					output.writeObject(10, obj, Unit.getSchema(), true);
				}
			}
		}
	}

	@Override
	public final String messageFullName() {

		return UnitListMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return UnitListMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new UnitListMessage();
	}

	@Override
	public final Class typeClass() {

		return UnitListMessage.class;
	}

	/** getters of message fields */

	public final List getItems() {

		// When unset, a fresh empty list is returned and adding to it does not change the message.
		return items == null ? new ArrayList() : items;
	}

	public final int getItemCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {

		// Length-delimited protostuff bytes go into the Java serialization stream; readExternal
		// must read the same format.
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@Override
	public final void readExternal(ObjectInput in) throws IOException {

		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
