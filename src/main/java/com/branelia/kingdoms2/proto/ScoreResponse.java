/*
 * Carries four resource counts, wood, stone, iron and food, and acts as its own protostuff schema
 * under tags 10, 20, 30 and 40. getSchema and cachedSchema return the shared INSTANCE, while
 * mergeFrom and writeTo act on the owner they receive. Wood, stone and iron are unsigned 32-bit on
 * the wire, but food is signed, and reader and writer use the same type for each tag.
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

public final class ScoreResponse implements Message, Schema, Externalizable {

	public static Schema getSchema() {
		return INSTANCE;
	}

	/**
	 * Schema singleton; serialization reads and writes the owner argument, not this object's
	 * fields.
	 */
	static final ScoreResponse INSTANCE = new ScoreResponse();

	private Integer wood;
	private Integer stone;
	private Integer iron;
	private Integer food;

	public ScoreResponse() {

	}

	public final Integer getWood() {
		// A missing count reads as 0, here and in the other three getters, so absent and zero are
		// indistinguishable to callers.
		return wood == null ? 0 : wood;
	}

	public final Integer getStone() {
		return stone == null ? 0 : stone;
	}

	public final Integer getIron() {
		return iron == null ? 0 : iron;
	}

	public final Integer getFood() {
		return food == null ? 0 : food;
	}

	// schema methods

	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		// Field names are the decimal tag, so 40 becomes "40" and parses back; a non-numeric name
		// makes Integer.parseInt throw NumberFormatException.
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object owner) {
		// No field is required, so a message with no counts is still complete.
		return true;
	}

	public final void mergeFrom(Input input, Object owner) throws IOException {
		ScoreResponse t = (ScoreResponse) owner;
		// Reads tags until readFieldNumber returns 0, which ends the message.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				// Tags 10, 20 and 30 are read as uint32.
				t.wood = input.readUInt32();
				continue;
			case 20:
				t.stone = input.readUInt32();
				continue;
			case 30:
				t.iron = input.readUInt32();
				continue;
			case 40:
				// Food alone is read as signed int32, matching the writeInt32 for tag 40 in
				// writeTo.
				t.food = input.readInt32();
				continue;
			default:
				// Skips a tag this schema does not know, then continues with the next one.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	public final String messageFullName() {
		return ScoreResponse.class.getName();
	}

	public final String messageName() {
		return ScoreResponse.class.getSimpleName();
	}

	public final Object newMessage() {
		return new ScoreResponse();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		// Java deserialization goes through a length-delimited protostuff body, with this object
		// as both message and schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public final Class typeClass() {
		return ScoreResponse.class;
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void writeTo(Output output, Object owner) throws IOException {
		ScoreResponse t = (ScoreResponse) owner;
		// Each count is written only when non-null, so an unset one reads back as null and its
		// getter gives 0.
		if (t.wood != null)
			output.writeUInt32(10, t.wood, false);

		if (t.stone != null)
			output.writeUInt32(20, t.stone, false);

		if (t.iron != null)
			output.writeUInt32(30, t.iron, false);

		// Tag 40 is written as signed int32 to match readInt32 in mergeFrom; changing only one
		// side would break decoding.
		if (t.food != null)
			output.writeInt32(40, t.food, false);

	}

}
