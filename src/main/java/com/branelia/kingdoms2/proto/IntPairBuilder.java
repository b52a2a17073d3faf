/*
 * Carries two optional integers set through chained setters, e.g. new
 * IntPairBuilder().setFirst(3).setSecond(7), and is its own protostuff message and schema. writeTo
 * emits first as field 10 and second as field 20, skipping nulls, and mergeFrom reads them back.
 * writeExternal and readExternal route Java serialization through GraphIOUtil's length-delimited
 * form, which calls those two methods.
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

public final class IntPairBuilder implements Message, Schema, Externalizable {
	static final IntPairBuilder INSTANCE = new IntPairBuilder();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private Integer first;
	private Integer second;
	

	public IntPairBuilder() {
	}

	
	/**
	 * Returns this instance so calls can chain; passing null clears the field and drops it from
	 * the encoded output.
	 */
	public final IntPairBuilder setFirst(Integer first) {
		this.first = first;
		return this;
	}
	
	public final IntPairBuilder setSecond(Integer second) {
		this.second = second;
		return this;
	}
	
	public final Schema cachedSchema() {
		return INSTANCE;
	}

	/**
	 * Field names are the decimal field numbers, so 10 maps to "10" and back; getFieldNumber
	 * throws NumberFormatException for a non-numeric name.
	 */
	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	/**
	 * No field is required, so every message counts as complete.
	 */
	public final boolean isInitialized(final Object message) {
		return true;
	}

	public final void mergeFrom(final Input input, final Object message)
			throws IOException {
		final IntPairBuilder m = (IntPairBuilder) message;
		// The loop ends when readFieldNumber returns 0 at the end of the message; a repeated field
		// number keeps its last value.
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
			default:
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return IntPairBuilder.class.getName();
	}

	public final String messageName() {
		return IntPairBuilder.class.getSimpleName();
	}

	public final Object newMessage() {
		return new IntPairBuilder();
	}

	/**
	 * Decodes into this existing instance, so values already set remain unless the stream carries
	 * those fields.
	 */
	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<IntPairBuilder> typeClass() {
		return IntPairBuilder.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final IntPairBuilder m = (IntPairBuilder) message;
		if (m.first != null) {
			output.writeUInt32(10, m.first, false);
		}
		if (m.second != null) {
			output.writeUInt32(20, m.second, false);
		}
	}
}
