/*
 * Holds a response made of an optional CoordPair header, a repeated list of DetailMessage2 entries
 * and an optional unsigned total, and acts as its own protostuff schema. getSchema and
 * cachedSchema both return the shared INSTANCE. mergeFrom and writeTo work on the owner they are
 * given, so that one object can serve as the schema for every message of this type. On the wire
 * the fields use tags 10, 20 and 30, and each stays null until it is read or set.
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
import java.util.List;

public final class ArmyListResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Schema singleton; the schema methods read and write the owner argument, not this object's
	 * own fields.
	 */
	static final ArmyListResponse INSTANCE = new ArmyListResponse();

	private CoordPair header;
	private List items;
	private Integer total;

	public ArmyListResponse() {

	}

	public final List getItems() {
		// With no items read, returns a new empty list that is not stored, so adding to it leaves
		// the message unchanged.
		return items == null ? new ArrayList() : items;
	}

	// schema methods

	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		// Field names are the decimal tag, so 20 becomes "20" and parses back to 20; a non-numeric
		// name makes Integer.parseInt throw NumberFormatException.
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object owner) {
		// No field is required, so even an empty message counts as complete.
		return true;
	}

	public final void mergeFrom(Input input, Object owner) throws IOException {
		ArmyListResponse t = (ArmyListResponse) owner;
		// Reads tags one after another until readFieldNumber returns 0, which ends the message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// Merges into any header already present, so a second tag 10 combines with the
				// first rather than replacing it.
				t.header = input.mergeObject(t.header, CoordPair.getSchema());
				continue;
			case 20:
				if (t.items == null) {
					t.items = new ArrayList();
				}
				// Each tag 20 builds a fresh DetailMessage2 by merging into null and appends it,
				// which keeps wire order.
				t.items.add(input.mergeObject(null, DetailMessage2.getSchema()));
				continue;
			case 30:
				t.total = input.readUInt32();
				continue;
			default:
				// Skips a tag this schema does not know; the loop then reads the next tag.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return ArmyListResponse.class.getName();
	}

	public final String messageName() {
		return ArmyListResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new ArmyListResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		// Lets Java serialization carry the message as a length-delimited protostuff body, with
		// this object as both message and schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return ArmyListResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@SuppressWarnings("unchecked")
	public final void writeTo(Output output, Object owner) throws IOException {
		ArmyListResponse t = (ArmyListResponse) owner;
		if (t.header != null)
			output.writeObject(10, t.header, CoordPair.getSchema(), false);

		if (t.items != null) {
			for (Object i : t.items) {
				// Null elements are not written, so they do not come back after a write and read.
				if (i == null)
					continue;

				// The true flag marks tag 20 as repeated, with one entry written per element.
				output.writeObject(20, i, DetailMessage2.getSchema(), true);

			}
		}
		if (t.total != null)
			output.writeUInt32(30, t.total, false);

	}

}
