/*
 * Holds two optional integers and is its own protostuff message and schema, so one shared instance
 * encodes every pair. Java serialization goes through writeExternal and readExternal. These hand
 * the object to GraphIOUtil as a length-delimited message, which calls writeTo and mergeFrom,
 * where x is field 10 and y is field 20.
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

public final class CoordPair implements Message, Schema, Externalizable {
	/**
	 * Shared schema returned by getSchema and cachedSchema; the schema methods read and write only
	 * the message passed to them, not this instance's fields.
	 */
	static final CoordPair INSTANCE = new CoordPair();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private Integer x;
	private Integer y;
	

	public CoordPair() {
	}

	
	public final Integer getX() {
		// An unset coordinate reads as 0, so through this getter a missing field and an explicit 0
		// look the same.
		return x == null ? 0 : x;
	}
	
	public final Integer getY() {
		return y == null ? 0 : y;
	}
	
	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(final Object message) {
		return true;
	}

	public final void mergeFrom(final Input input, final Object message)
			throws IOException {
		final CoordPair m = (CoordPair) message;
		// readFieldNumber gives 0 once the message ends, which returns; if a field appears twice,
		// the later value overwrites the earlier one.
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				m.x = input.readUInt32();
				break;
			case 20:
				m.y = input.readUInt32();
				break;
			default:
				// Field numbers other than 10 and 20 go to the input's handleUnknownField rather
				// than failing here.
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return CoordPair.class.getName();
	}

	public final String messageName() {
		return CoordPair.class.getSimpleName();
	}

	public final Object newMessage() {
		return new CoordPair();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<CoordPair> typeClass() {
		return CoordPair.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final CoordPair m = (CoordPair) message;
		// Null fields are left out of the output, so a decoded copy keeps them null, not 0.
		if (m.x != null) {
			output.writeUInt32(10, m.x, false);
		}
		if (m.y != null) {
			output.writeUInt32(20, m.y, false);
		}
	}
}
