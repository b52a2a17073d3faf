/*
 * Pairs a CoordPair origin with an Overview target as nested messages and is its own protostuff
 * message and schema. writeTo emits origin as field 10 and target as field 20, each only when
 * present. mergeFrom reads them back: the origin through CoordPair.getSchema() and the target
 * through Overview.schema(). writeExternal and readExternal route Java serialization through
 * GraphIOUtil's length-delimited format, which invokes those two methods.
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

public final class OriginTargetHolder implements Message, Schema, Externalizable {
	static final OriginTargetHolder INSTANCE = new OriginTargetHolder();
	
	public static Schema getSchema() {
		return INSTANCE;
	}
	

	private CoordPair origin;
	private Overview target;
	

	public OriginTargetHolder() {
	}

	
	/**
	 * A missing origin yields a new CoordPair on each call that is not kept, so modifying it has
	 * no effect on this holder.
	 */
	public final CoordPair getOrigin() {
		return origin == null ? new CoordPair() : origin;
	}
	
	public final Overview getTarget() {
		// A missing target likewise yields an unstored new Overview.
		return target == null ? new Overview() : target;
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
		final OriginTargetHolder m = (OriginTargetHolder) message;
		// Field number 0 ends the message; unknown numbers are passed to handleUnknownField.
		for (int n = input.readFieldNumber(this);; n = input
				.readFieldNumber(this)) {
			switch (n) {
			case 0:
				return;
			case 10:
				// mergeObject decodes into the current origin, so a repeated field 10 merges into
				// the first one.
				m.origin = input.mergeObject(m.origin, CoordPair.getSchema());
				break;
			case 20:
				// The target's schema comes from Overview.schema(), and repeated field 20 data
				// merges in the same way.
				m.target = input.mergeObject(m.target, Overview.schema());
				break;
			default:
				input.handleUnknownField(n, this);
			}
		}
	}

	public final String messageFullName() {
		return OriginTargetHolder.class.getName();
	}

	public final String messageName() {
		return OriginTargetHolder.class.getSimpleName();
	}

	public final Object newMessage() {
		return new OriginTargetHolder();
	}

	public final void readExternal(final ObjectInput input) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(input, this, this);
	}

	public final Class<OriginTargetHolder> typeClass() {
		return OriginTargetHolder.class;
	}

	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		GraphIOUtil.writeDelimitedTo(output, this, this);
	}

	public final void writeTo(final Output output, final Object message)
			throws IOException {
		final OriginTargetHolder m = (OriginTargetHolder) message;
		// A null origin or target is skipped; the false flag marks each as a single nested field.
		if (m.origin != null) {
			output.writeObject(10, m.origin, CoordPair.getSchema(), false);
		}
		if (m.target != null) {
			output.writeObject(20, m.target, Overview.schema(), false);
		}
	}
}
