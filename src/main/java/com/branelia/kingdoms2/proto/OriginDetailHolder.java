/*
 * Holds a CoordPair origin and an Envelope detail as nested messages and is its own protostuff
 * message and schema. writeTo emits origin as field 10 and detail as field 20 when each is set.
 * mergeFrom decodes them through CoordPair's and Envelope's schemas. writeExternal and
 * readExternal pass the object to GraphIOUtil's length-delimited methods, which call back into
 * writeTo and mergeFrom.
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

public final class OriginDetailHolder implements Message, Schema, Externalizable {
	static final OriginDetailHolder INSTANCE = new OriginDetailHolder();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private CoordPair origin;
	private Envelope detail;
	

	public OriginDetailHolder() {
	}

	
	/**
	 * Lets callers tell an absent detail from a present one, which getDetail cannot show because
	 * it returns a new empty Envelope when none is set.
	 */
	public final boolean hasDetail() {
		return detail != null;
	}
	
	public final Envelope getDetail() {
		// The empty Envelope made here is not stored, so edits to it do not change this holder or
		// its encoded form.
		return detail == null ? new Envelope() : detail;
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
		final OriginDetailHolder m = (OriginDetailHolder) message;
		// The loop exits when readFieldNumber reports 0 at the end of the message.
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				// Origin is decoded through CoordPair's schema into any existing origin, merging
				// repeated occurrences.
				m.origin = input.mergeObject(m.origin, CoordPair.getSchema());
				break;
			case 20:
				// Detail merges the same way through Envelope's schema; after any field 20 is
				// read, hasDetail becomes true.
				m.detail = input.mergeObject(m.detail, Envelope.getSchema());
				break;
			default:
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return OriginDetailHolder.class.getName();
	}

	public final String messageName() {
		return OriginDetailHolder.class.getSimpleName();
	}

	public final Object newMessage() {
		return new OriginDetailHolder();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<OriginDetailHolder> typeClass() {
		return OriginDetailHolder.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final OriginDetailHolder m = (OriginDetailHolder) message;
		// Only non-null parts are written, each as a single nested object under its field number.
		if (m.origin != null) {
			output.writeObject(10, m.origin, CoordPair.getSchema(), false);
		}
		if (m.detail != null) {
			output.writeObject(20, m.detail, Envelope.getSchema(), false);
		}
	}
}
