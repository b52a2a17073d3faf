/*
 * Pairs a CoordPair origin with an ItemList2 anchor as nested messages and is its own protostuff
 * message and schema. writeTo writes each part only when set: field 10 uses CoordPair's schema and
 * field 20 uses ItemList2's. mergeFrom decodes the same fields through those schemas.
 * writeExternal and readExternal carry this through GraphIOUtil's length-delimited form, so the
 * nested parts are written inside this one message.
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

public final class OriginAnchorHolder implements Message, Schema, Externalizable {
	static final OriginAnchorHolder INSTANCE = new OriginAnchorHolder();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private CoordPair origin;
	private ItemList2 anchor;
	

	public OriginAnchorHolder() {
	}

	
	/**
	 * When unset, a new empty CoordPair is built on every call and not stored, so changes made to
	 * it do not reach this holder.
	 */
	public final CoordPair getOrigin() {
		return origin == null ? new CoordPair() : origin;
	}
	
	public final ItemList2 getAnchor() {
		// Same as getOrigin: an absent anchor yields a fresh, unstored ItemList2 each call.
		return anchor == null ? new ItemList2() : anchor;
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
		final OriginAnchorHolder m = (OriginAnchorHolder) message;
		// Stops when readFieldNumber returns 0; unknown numbers go to handleUnknownField.
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				// mergeObject decodes the nested message through CoordPair's schema into the
				// current origin, so a second field 10 merges into the first rather than replacing
				// it.
				m.origin = input.mergeObject(m.origin, CoordPair.getSchema());
				break;
			case 20:
				m.anchor = input.mergeObject(m.anchor, ItemList2.getSchema());
				break;
			default:
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return OriginAnchorHolder.class.getName();
	}

	public final String messageName() {
		return OriginAnchorHolder.class.getSimpleName();
	}

	public final Object newMessage() {
		return new OriginAnchorHolder();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<OriginAnchorHolder> typeClass() {
		return OriginAnchorHolder.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final OriginAnchorHolder m = (OriginAnchorHolder) message;
		if (m.origin != null) {
			// The false flag marks a single, non-repeated field; a null part is skipped entirely.
			output.writeObject(10, m.origin, CoordPair.getSchema(), false);
		}
		if (m.anchor != null) {
			output.writeObject(20, m.anchor, ItemList2.getSchema(), false);
		}
	}
}
