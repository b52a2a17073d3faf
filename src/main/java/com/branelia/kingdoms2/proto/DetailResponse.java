/*
 * Wraps one optional DetailInfo2 under tag 10 and acts as its own protostuff schema. getSchema and
 * cachedSchema return the shared INSTANCE, while mergeFrom and writeTo read and write the owner
 * they receive. readExternal and writeExternal send Java serialization through this same schema.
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

public final class DetailResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Shared schema object; the schema methods use the owner argument, not this instance's field.
	 */
	static final DetailResponse INSTANCE = new DetailResponse();

	private DetailInfo2 detail;

	public DetailResponse() {

	}

	public final DetailInfo2 getDetail() {
		// When no detail was read, returns a new DetailInfo2 that is not stored, so edits to it do
		// not reach the message.
		return detail == null ? new DetailInfo2() : detail;
	}

	// schema methods

	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		// Names are the tag in decimal, 10 to "10" and back.
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object owner) {
		// No field is required, so a message without detail is still accepted.
		return true;
	}

	public final void mergeFrom(Input input, Object owner) throws IOException {
		DetailResponse t = (DetailResponse) owner;
		// Reads tags until readFieldNumber gives 0, the end of the message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// A second tag 10 merges into the detail already read rather than replacing it.
				t.detail = input.mergeObject(t.detail, DetailInfo2.getSchema());
				continue;
			default:
				// Unknown tags are skipped and the loop continues.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return DetailResponse.class.getName();
	}

	public final String messageName() {
		return DetailResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new DetailResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		// Fills this object from a length-delimited protostuff body, with this object as both
		// message and schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return DetailResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void writeTo(Output output, Object owner) throws IOException {
		DetailResponse t = (DetailResponse) owner;
		// Tag 10 is omitted when detail is null, so it reads back as null.
		if (t.detail != null)
			output.writeObject(10, t.detail, DetailInfo2.getSchema(), false);

	}

}
