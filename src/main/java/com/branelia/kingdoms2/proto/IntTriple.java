/*
 * Holds three optional integers and is its own protostuff message and schema. writeTo emits them
 * as fields 10, 20 and 30, each only when set. mergeFrom reads those numbers back into the
 * matching fields. writeExternal and readExternal wrap the same two methods in GraphIOUtil's
 * length-delimited form, so Java serialization and protostuff give the same field layout.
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

public final class IntTriple implements Message, Schema, Externalizable {
	static final IntTriple INSTANCE = new IntTriple();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private Integer first;
	private Integer second;
	private Integer third;
	

	public IntTriple() {
	}

	
	/**
	 * Unset values read as 0, so a missing first field and an explicit 0 are indistinguishable
	 * here; the same holds for second and third.
	 */
	public final Integer getFirst() {
		return first == null ? 0 : first;
	}
	
	public final Integer getSecond() {
		return second == null ? 0 : second;
	}
	
	public final Integer getThird() {
		return third == null ? 0 : third;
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
		final IntTriple m = (IntTriple) message;
		// A field number of 0 marks the end of the message and returns; each known number replaces
		// the stored value, so a field seen twice keeps its last occurrence.
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				m.first = input.readUInt32();
				break;
			case 20:
				m.second = input.readUInt32();
				break;
			case 30:
				m.third = input.readUInt32();
				break;
			// Any number besides 10, 20 and 30 is passed to the input's handleUnknownField.
			default:
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return IntTriple.class.getName();
	}

	public final String messageName() {
		return IntTriple.class.getSimpleName();
	}

	/**
	 * Gives the schema's callers a fresh triple to decode into, with all three fields null.
	 */
	public final Object newMessage() {
		return new IntTriple();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<IntTriple> typeClass() {
		return IntTriple.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final IntTriple m = (IntTriple) message;
		// Fields are written in ascending number order, 10, 20, 30, each skipped when null.
		if (m.first != null) {
			output.writeUInt32(10, m.first, false);
		}
		if (m.second != null) {
			output.writeUInt32(20, m.second, false);
		}
		if (m.third != null) {
			output.writeUInt32(30, m.third, false);
		}
	}
}
