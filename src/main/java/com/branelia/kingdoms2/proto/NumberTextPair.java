/*
 * Pairs an optional integer with an optional string and is its own protostuff message and schema.
 * The integer is field 10 as an unsigned 32-bit value and the string is field 20. Values go in
 * through chained setters, and writeTo emits only the non-null ones. mergeFrom fills them back in.
 * writeExternal and readExternal send the object through GraphIOUtil's length-delimited form,
 * which calls writeTo and mergeFrom.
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

public final class NumberTextPair implements Message, Schema, Externalizable {
	static final NumberTextPair INSTANCE = new NumberTextPair();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private Integer number;
	private String text;
	

	public NumberTextPair() {
	}

	
	/**
	 * Returns this so setNumber and setText can be chained; null removes the field from the
	 * output.
	 */
	public final NumberTextPair setNumber(Integer number) {
		this.number = number;
		return this;
	}
	
	public final NumberTextPair setText(String text) {
		this.text = text;
		return this;
	}
	
	public final Schema cachedSchema() {
		return INSTANCE;
	}

	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	/**
	 * Inverse of getFieldName: "20" gives 20; a non-numeric name throws NumberFormatException.
	 */
	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(final Object message) {
		return true;
	}

	public final void mergeFrom(final Input input, final Object message)
			throws IOException {
		final NumberTextPair m = (NumberTextPair) message;
		// Reads field numbers until 0 signals the end; a repeated field overwrites the earlier
		// value.
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				m.number = input.readUInt32();
				break;
			case 20:
				// Field 20 is read as a string, unlike the unsigned integer in field 10.
				m.text = input.readString();
				break;
			default:
				// Unrecognized numbers are handed to handleUnknownField instead of stopping the
				// read.
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return NumberTextPair.class.getName();
	}

	public final String messageName() {
		return NumberTextPair.class.getSimpleName();
	}

	public final Object newMessage() {
		return new NumberTextPair();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<NumberTextPair> typeClass() {
		return NumberTextPair.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final NumberTextPair m = (NumberTextPair) message;
		if (m.number != null) {
			output.writeUInt32(10, m.number, false);
		}
		if (m.text != null) {
			// Text is written only when set; an empty string is non-null and is still written.
			output.writeString(20, m.text, false);
		}
	}
}
