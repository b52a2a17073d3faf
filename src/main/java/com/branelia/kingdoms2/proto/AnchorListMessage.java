/*
 * Converts a message made of one CoordPair header and a list of OriginAnchorHolder items to and
 * from protostuff's tagged format, with the class serving as its own Schema. writeTo emits the
 * header as field 10 and each non-null item as a repeated field 20. mergeFrom reads tags until the
 * end marker and rebuilds both fields on the message it is given. INSTANCE is what getSchema and
 * cachedSchema return, while writeExternal and readExternal pass this object to GraphIOUtil as
 * both message and schema.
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

public final class AnchorListMessage implements Message, Schema, Externalizable {

	static final AnchorListMessage INSTANCE = new AnchorListMessage();

	private CoordPair header;

	/**
	 * Raw list of OriginAnchorHolder elements; it stays null until the first field 20 is read, and
	 * while null writeTo writes nothing for it.
	 */
	private List items;

	public static Schema getSchema() {

		return INSTANCE;
	}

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

		// Names are the decimal field numbers, so "20" maps back to 20; a non-numeric name makes
		// Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(name);
	}

	@Override
	public final boolean isInitialized(Object message) {

		return true;
	}

	@Override
	public final void mergeFrom(Input input, Object message) throws IOException {

		final AnchorListMessage messageTmp = (AnchorListMessage) message;

		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				messageTmp.header = input.mergeObject(
						messageTmp.header, CoordPair.getSchema());
				break;
			case 20:
				if (messageTmp.items == null) {
					messageTmp.items = new ArrayList();
				}
				// Merging into null lets the schema create a fresh holder, so every field 20
				// occurrence appends one new element instead of merging into an earlier one.
				messageTmp.items.add(input.mergeObject(null,
						OriginAnchorHolder.getSchema()));
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final AnchorListMessage messageTmp = (AnchorListMessage) message;

		Object obj;
		if ((obj = messageTmp.header) != null) {
			output.writeObject(10, obj, CoordPair.getSchema(), false);
		}

		if (messageTmp.items != null) {
			OriginAnchorHolder anchor;
			for (Iterator iterator = messageTmp.items.iterator(); iterator
					.hasNext();) {
				anchor = (OriginAnchorHolder) iterator.next();
				// Null elements are skipped, so a list [a, null, b] is read back as [a, b].
				if (anchor != null) {
					output.writeObject(20, anchor,
							OriginAnchorHolder.getSchema(), true);
				}
			}
		}
	}

	@Override
	public final String messageFullName() {

		return AnchorListMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return AnchorListMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new AnchorListMessage();
	}

	@Override
	public final Class typeClass() {

		return AnchorListMessage.class;
	}

	/** getters of message fields */

	public final List getItems() {

		// With no items a new empty list is created on each call; adding to it does not change
		// this message.
		return items == null ? new ArrayList() : items;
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
