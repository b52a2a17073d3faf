/*
 * Holds a response made of an optional CoordPair header, a repeated list of ItemListMessage
 * entries and an optional unsigned total, and acts as its own protostuff schema. getSchema and
 * cachedSchema return the shared INSTANCE. mergeFrom and writeTo act only on the owner passed in,
 * so that one schema object serves every message. The wire tags are 10, 20 and 30, and each field
 * stays null when absent.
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

public final class CityListResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Schema singleton; the schema methods use the owner argument, not this object's fields.
	 */
	static final CityListResponse INSTANCE = new CityListResponse();

	private CoordPair header;
	private List items;
	private Integer total;

	public CityListResponse() {

	}

	public final List getItems() {
		// With no items read, returns a new empty list that is not kept, so additions to it leave
		// the message unchanged.
		return items == null ? new ArrayList() : items;
	}

	// schema methods

	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		// Field names are the tag in decimal, so 30 becomes "30" and parses back; a non-numeric
		// name makes Integer.parseInt throw NumberFormatException.
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object owner) {
		// No required fields, so an empty message counts as complete.
		return true;
	}

	public final void mergeFrom(Input input, Object owner) throws IOException {
		CityListResponse t = (CityListResponse) owner;
		// Reads tags until readFieldNumber returns 0, which marks the end of the message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// Merges into any header already read, so a repeated tag 10 combines with it.
				t.header = input.mergeObject(t.header, CoordPair.getSchema());
				continue;
			case 20:
				if (t.items == null) {
					t.items = new ArrayList();
				}
				// Each tag 20 creates a new ItemListMessage by merging into null and appends it in
				// wire order.
				t.items.add(input.mergeObject(null, ItemListMessage
						.getSchema()));
				continue;
			case 30:
				t.total = input.readUInt32();
				continue;
			default:
				// Skips an unknown tag, then reads the next one.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return CityListResponse.class.getName();
	}

	public final String messageName() {
		return CityListResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new CityListResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		// Java deserialization goes through a length-delimited protostuff body, with this object
		// as both message and schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return CityListResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@SuppressWarnings("unchecked")
	public final void writeTo(Output output, Object owner) throws IOException {
		CityListResponse t = (CityListResponse) owner;
		if (t.header != null)
			output.writeObject(10, t.header, CoordPair.getSchema(), false);

		if (t.items != null) {
			for (Object i : t.items) {
				// Null elements are skipped, so they are not present after a write and read.
				if (i == null)
					continue;

				// The true flag marks tag 20 as repeated, with one entry per element.
				output.writeObject(20, i, ItemListMessage.getSchema(), true);

			}
		}
		if (t.total != null)
			output.writeUInt32(30, t.total, false);

	}

}
