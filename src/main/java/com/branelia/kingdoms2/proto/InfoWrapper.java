/*
 * Wraps one optional BattleCount as field 10 of a protostuff message, and the class serves as both
 * the message and its own schema. mergeFrom reads tags until the end marker 0. It merges field 10
 * into any info already held and skips unknown tags. writeTo emits field 10 only when info is set.
 * The Externalizable methods send Java serialization through this same schema.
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

public final class InfoWrapper implements Message, Schema, Externalizable {
	/**
	 * Null means absent, and writeTo then leaves out field 10 entirely.
	 */
	private BattleCount info;

	static final InfoWrapper SCHEMA = new InfoWrapper();

	public static Schema getSchema() {
		return SCHEMA;
	}

	public final BattleCount getInfo() {
		// The fresh BattleCount is not stored, so changes made to it never reach this wrapper.
		return info == null ? new BattleCount() : info;
	}

	public final String getFieldName(int number) {
		return Integer.toString(number);
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	public final boolean isInitialized(Object message) {
		return true;
	}

	public final Schema cachedSchema() {
		return SCHEMA;
	}

	public final String messageFullName() {
		return InfoWrapper.class.getName();
	}

	public final String messageName() {
		return InfoWrapper.class.getSimpleName();
	}

	public final Class typeClass() {
		return InfoWrapper.class;
	}

	public final Object newMessage() {
		return new InfoWrapper();
	}

	public final void mergeFrom(Input input, Object message) throws IOException {
		InfoWrapper wrapper = (InfoWrapper) message;
		for ( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
			switch (number) {
			case 0:
				return;
			case 10:
				// mergeObject merges into an existing info instead of replacing it, so several
				// field-10 blocks on the wire combine into one BattleCount.
				wrapper.info = input.mergeObject(wrapper.info, BattleCount.schema());
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	public final void writeTo(Output output, Object message) throws IOException {
		InfoWrapper wrapper = (InfoWrapper) message;

		if (wrapper.info != null) {
			output.writeObject(10, wrapper.info, BattleCount.schema(), false);
		}
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		// Writes a length-delimited protostuff encoding, with this object as both message and
		// schema; readExternal merges it back into this instance.
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public final void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
