/*
 * Holds a list of Slot messages and converts it to and from protostuff's tagged format, each Slot
 * going out as one occurrence of repeated field 10. mergeFrom appends a new Slot for each field 10
 * it reads until the end marker, and writeTo skips null entries. hasItems reports whether any list
 * exists, since getItems returns an empty list when none does. Java serialization uses GraphIOUtil
 * with this object as both message and schema.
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SlotListMessage implements Message, Schema, Externalizable {

	static final SlotListMessage INSTANCE = new SlotListMessage();

	/**
	 * Raw list of Slot elements, null until the first field 10 is read.
	 */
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

		final SlotListMessage messageTmp = (SlotListMessage) message;

		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				if (messageTmp.items == null) {
					messageTmp.items = new ArrayList();
				}
				// Passing null makes the schema build a fresh Slot, so each occurrence becomes its
				// own element.
				messageTmp.items.add(input.mergeObject(null, Slot.getSchema()));
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final SlotListMessage messageTmp = (SlotListMessage) message;

		if (messageTmp.items != null) {
			Slot obj;
			for (Iterator iterator = messageTmp.items.iterator(); iterator
					.hasNext();) {
				obj = (Slot) iterator.next();
				if (obj != null) {
					// The true flag marks a repeated field; elements go out in list order, so [a,
					// null, b] reads back as [a, b].
					output.writeObject(10, obj, Slot.getSchema(), true);
				}
			}
		}
	}

	@Override
	public final String messageFullName() {

		return SlotListMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return SlotListMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new SlotListMessage();
	}

	@Override
	public final Class typeClass() {

		return SlotListMessage.class;
	}

	/** getters of message fields */

	public final boolean hasItems() {

		// False when no field 10 has been read, which getItems alone cannot show since it returns
		// an empty list then.
		return items != null;
	}

	public final List<Slot> getItems() {

		return items == null ? new ArrayList<Slot>() : items;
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
