/*
 * Combines a CoordPair origin with a PageResponse named bounds, each a nested message. The class
 * is its own protostuff message and schema. writeTo sends origin as field 10 through CoordPair's
 * schema and bounds as field 20 through PageResponse's schema, skipping nulls. mergeFrom decodes
 * them through the same schemas. Java serialization reaches these two methods through
 * writeExternal and readExternal via GraphIOUtil.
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

public final class OriginBoundsHolder implements Message, Schema, Externalizable {
	static final OriginBoundsHolder INSTANCE = new OriginBoundsHolder();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private CoordPair origin;
	private PageResponse bounds;
	

	public OriginBoundsHolder() {
	}

	
	/**
	 * An unset origin gives a newly built CoordPair each call; it is not kept, so setting values
	 * on it leaves this holder unchanged.
	 */
	public final CoordPair getOrigin() {
		return origin == null ? new CoordPair() : origin;
	}
	
	public final PageResponse getBounds() {
		// An absent bounds likewise yields a fresh PageResponse that is not stored.
		return bounds == null ? new PageResponse() : bounds;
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

	/**
	 * Nothing is required, so any instance passes, even with both parts null.
	 */
	public final boolean isInitialized(final Object message) {
		return true;
	}

	public final void mergeFrom(final Input input, final Object message)
			throws IOException {
		final OriginBoundsHolder m = (OriginBoundsHolder) message;
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				// Decoding goes into the existing origin through CoordPair's schema, so repeated
				// field 10 data merges rather than overwrites.
				m.origin = input.mergeObject(m.origin, CoordPair.getSchema());
				break;
			case 20:
				// Same merge behaviour for bounds, driven by PageResponse's schema.
				m.bounds = input.mergeObject(m.bounds, PageResponse.getSchema());
				break;
			default:
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return OriginBoundsHolder.class.getName();
	}

	public final String messageName() {
		return OriginBoundsHolder.class.getSimpleName();
	}

	public final Object newMessage() {
		return new OriginBoundsHolder();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<OriginBoundsHolder> typeClass() {
		return OriginBoundsHolder.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final OriginBoundsHolder m = (OriginBoundsHolder) message;
		if (m.origin != null) {
			// Nested parts are written with their own schemas, and a null part is left out
			// entirely.
			output.writeObject(10, m.origin, CoordPair.getSchema(), false);
		}
		if (m.bounds != null) {
			output.writeObject(20, m.bounds, PageResponse.getSchema(), false);
		}
	}
}
