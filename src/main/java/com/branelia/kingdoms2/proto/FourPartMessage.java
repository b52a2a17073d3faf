/*
 * Carries four nested messages, PlayerInfo, ListPairMessage, OwnerInfo and PositionUpdate, under
 * fields 10, 20, 30 and 40. It converts them to and from protostuff's tagged format, with the
 * class acting as its own Schema. writeTo emits each set field in that order, and mergeFrom reads
 * tags until the end marker, merging each one into any value already held for it. Unset fields
 * stay null and the getters return fresh defaults for them; Java serialization passes this object
 * to GraphIOUtil as both message and schema.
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

public final class FourPartMessage implements Message, Schema, Externalizable {

	static final FourPartMessage INSTANCE = new FourPartMessage();

	private PlayerInfo first;
	private ListPairMessage second;
	private OwnerInfo third;
	private PositionUpdate fourth;

	@Override
	public final Schema cachedSchema() {

		return INSTANCE;
	}

	@Override
	public final String getFieldName(int number) {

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

		final FourPartMessage messageTmp = (FourPartMessage) message;

		// Each pass reads the next tag; 0 marks the end of the message and returns, and any number
		// other than 10, 20, 30 or 40 is handed to handleUnknownField.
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
						messageTmp.third, OwnerInfo.getSchema());
				break;
			case 40:
				// Repeated occurrences of field 40 merge into one PositionUpdate, so fields
				// missing from a later occurrence keep their earlier values.
				messageTmp.fourth = input.mergeObject(
						messageTmp.fourth, PositionUpdate.getSchema());
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final FourPartMessage messageTmp = (FourPartMessage) message;

		Object obj;
		if ((obj = messageTmp.first) != null) {
			output.writeObject(10, obj, PlayerInfo.getSchema(), false);
		}

		if ((obj = messageTmp.second) != null) {
			output.writeObject(20, obj, ListPairMessage.getSchema(), false);
		}

		if ((obj = messageTmp.third) != null) {
			output.writeObject(30, obj, OwnerInfo.getSchema(), false);
		}

		if ((obj = messageTmp.fourth) != null) {
			// The false flag marks a single, non-repeated field, unlike the list messages that
			// pass true.
			output.writeObject(40, obj, PositionUpdate.getSchema(), false);
		}
	}

	@Override
	public final String messageFullName() {

		return FourPartMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return FourPartMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new FourPartMessage();
	}

	@Override
	public final Class typeClass() {

		return FourPartMessage.class;
	}

	/** getters of message fields */

	public final PlayerInfo getFirst() {

		// For an unset field a new PlayerInfo is returned on each call and is not stored here.
		return first == null ? new PlayerInfo() : first;
	}

	public final ListPairMessage getSecond() {

		return second == null ? new ListPairMessage() : second;
	}

	public final OwnerInfo getThird() {

		return third == null ? new OwnerInfo() : third;
	}

	public final PositionUpdate getFourth() {

		return fourth == null ? new PositionUpdate() : fourth;
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {

		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@Override
	public final void readExternal(ObjectInput in) throws IOException {

		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
