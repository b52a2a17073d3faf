/*
 * Bundles PlayerInfo, ListPairMessage, EntryInfo and DetailResponse messages under fields 10, 20,
 * 30 and 40 and converts them to and from protostuff's tagged format, the class being its own
 * Schema. mergeFrom reads tags until the end marker and merges each known one into the matching
 * field of the message it receives. writeTo writes only the fields that are set. hasFourth lets
 * callers tell an absent fourth part from the empty DetailResponse its getter substitutes; Java
 * serialization goes through GraphIOUtil.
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

public final class FourPartOptionalMessage implements Message, Schema,
		Externalizable {

	static final FourPartOptionalMessage INSTANCE = new FourPartOptionalMessage();

	private PlayerInfo first;
	private ListPairMessage second;
	private EntryInfo third;
	private DetailResponse fourth;

	@Override
	public final Schema cachedSchema() {

		return INSTANCE;
	}

	@Override
	public final String getFieldName(int number) {

		// Field names are the field numbers as text, so getFieldName(30) gives "30" and
		// getFieldNumber reverses it.
		return Integer.toString(number);
	}

	@Override
	public final int getFieldNumber(String name) {

		return Integer.parseInt(name);
	}

	@Override
	public final boolean isInitialized(Object message) {

		return true;
	}

	@Override
	public final void mergeFrom(Input input, Object message) throws IOException {

		final FourPartOptionalMessage messageTmp = (FourPartOptionalMessage) message;

		// The loop ends only when readFieldNumber returns 0 at the end of the message; unknown
		// numbers are passed to handleUnknownField.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				messageTmp.first = input.mergeObject(
						messageTmp.first, PlayerInfo.getSchema());
				break;
			case 20:
				messageTmp.second = input.mergeObject(
						messageTmp.second, ListPairMessage.getSchema());
				break;
			case 30:
				messageTmp.third = input.mergeObject(
						messageTmp.third, EntryInfo.getSchema());
				break;
			case 40:
				// Once this runs the field is non-null, so hasFourth reports true for the rest of
				// this message's life.
				messageTmp.fourth = input.mergeObject(
						messageTmp.fourth, DetailResponse.getSchema());
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final FourPartOptionalMessage messageTmp = (FourPartOptionalMessage) message;

		Object obj;
		if ((obj = messageTmp.first) != null) {
			output.writeObject(10, obj, PlayerInfo.getSchema(), false);
		}

		if ((obj = messageTmp.second) != null) {
			output.writeObject(20, obj, ListPairMessage.getSchema(), false);
		}

		if ((obj = messageTmp.third) != null) {
			output.writeObject(30, (EntryInfo)obj, EntryInfo.getSchema(), false);
		}

		if ((obj = messageTmp.fourth) != null) {
			output.writeObject(40, obj, DetailResponse.getSchema(), false);
		}
	}

	@Override
	public final String messageFullName() {

		return FourPartOptionalMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return FourPartOptionalMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new FourPartOptionalMessage();
	}

	@Override
	public final Class typeClass() {

		return FourPartOptionalMessage.class;
	}

	/** getters of message fields */

	public final PlayerInfo getFirst() {

		return first == null ? new PlayerInfo() : first;
	}

	public final ListPairMessage getSecond() {

		return second == null ? new ListPairMessage() : second;
	}

	public final EntryInfo getThird() {

		return third == null ? new EntryInfo() : third;
	}

	/**
	 * True once field 40 has been merged in, even when that DetailResponse carried no fields of
	 * its own.
	 */
	public final boolean hasFourth() {

		return fourth != null;
	}

	public final DetailResponse getFourth() {

		// For an unset field a fresh DetailResponse is returned on each call and not stored, so
		// hasFourth stays false.
		return fourth == null ? new DetailResponse() : fourth;
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {

		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@Override
	public final void readExternal(ObjectInput in) throws IOException {

		// Merges into this object rather than clearing it first, so fields already set that are
		// absent from the stream keep their values.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
