/*
 * Wraps a single optional CityInfo2 under tag 10 and acts as its own protostuff schema. getSchema
 * and cachedSchema return the shared INSTANCE, while mergeFrom and writeTo act on the owner passed
 * in. readExternal and writeExternal route Java serialization through the same schema.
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

public final class CityInfoResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Shared schema object; serialization reads and writes the owner argument, not this instance.
	 */
	static final CityInfoResponse INSTANCE = new CityInfoResponse();

	private CityInfo2 info;

	public CityInfoResponse() {

	}

	public final CityInfo2 getInfo() {
		// When no info was read, returns a new CityInfo2 that is not stored, so changes to it do
		// not reach the message.
		return info == null ? new CityInfo2() : info;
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
		// Nothing is required, so a message without info still passes.
		return true;
	}

	public final void mergeFrom(Input input, Object owner) throws IOException {
		CityInfoResponse t = (CityInfoResponse) owner;
		// Loops over tags until readFieldNumber gives 0, the end marker.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// A repeated tag 10 merges into the info already read instead of replacing it.
				t.info = input.mergeObject(t.info, CityInfo2.getSchema());
				continue;
			default:
				// Unknown tags are skipped and reading carries on.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return CityInfoResponse.class.getName();
	}

	public final String messageName() {
		return CityInfoResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new CityInfoResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		// Reads a length-delimited protostuff body into this object, which is used as both message
		// and schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return CityInfoResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void writeTo(Output output, Object owner) throws IOException {
		CityInfoResponse t = (CityInfoResponse) owner;
		// Leaves tag 10 out when info is null, so it reads back as null.
		if (t.info != null)
			output.writeObject(10, t.info, CityInfo2.getSchema(), false);
	}

}
