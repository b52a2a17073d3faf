/*
 * Holds a reply with a numeric code on field 10, an amount on field 20 and an enabled flag on
 * field 30, all optional protostuff fields; the class is its own schema. writeTo skips null
 * fields. mergeFrom sets each field from its tag until the end marker 0, and a repeated tag
 * overwrites the earlier value.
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

public final class StatusReply implements Message, Schema, Externalizable {

	private Integer code;
	private Integer amount;
	private Boolean enabled;

	static final StatusReply SCHEMA = new StatusReply();

	public static Schema getSchema() {
		return SCHEMA;
	}

	public final Boolean getEnabled() {
		// An absent flag reads as false, the same as an explicit false.
		return enabled == null ? false : enabled;
	}

	public final Integer getCode() {
		// An absent code reads as 0, the same as an explicit 0.
		return code == null ? 0 : code;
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
		return StatusReply.class.getName();
	}

	public final String messageName() {
		return StatusReply.class.getSimpleName();
	}

	public final Class typeClass() {
		return StatusReply.class;
	}

	public final Object newMessage() {
		return new StatusReply();
	}

	public final void mergeFrom(Input input, Object message) throws IOException {
		StatusReply rsp = (StatusReply) message;
		for ( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
			switch (number) {
			case 0:
				return;
			case 10:
				rsp.code = input.readUInt32();
				break;
			case 20:
				rsp.amount = input.readUInt32();
				break;
			case 30:
				// The flag stays null unless field 30 is present, and writeTo relies on that to
				// tell absent from false.
				rsp.enabled = input.readBool();
				break;
			default:
				// Unknown tags are skipped, so replies with extra fields still decode.
				input.handleUnknownField(number, this);
			}
		}
	}

	public final void writeTo(Output output, Object message) throws IOException {
		StatusReply rsp = (StatusReply) message;

		if (rsp.code != null) {
			output.writeUInt32(10, rsp.code, false);
		}
		if (rsp.amount != null) {
			output.writeUInt32(20, rsp.amount, false);
		}
		if (rsp.enabled != null) {
			// The flag is written whenever it is set, so an explicit false still goes out, unlike
			// a null flag.
			output.writeBool(30, rsp.enabled, false);
		}
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	/**
	 * Merges a length-delimited protostuff encoding into this instance, so fields already set stay
	 * unless the stream overwrites them.
	 */
	public final void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
