/*
 * Pairs a ListPairMessage (field 10) with PlayerSettings (field 20) and converts them to and from
 * protostuff's tagged format, with the class as its own Schema and INSTANCE as the shared schema
 * object. mergeFrom merges each known tag into the message it receives until the end marker.
 * writeTo emits only non-null fields, and Java serialization delegates to GraphIOUtil.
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

public final class SettingsPairMessage implements Message, Schema, Externalizable {

	static final SettingsPairMessage INSTANCE = new SettingsPairMessage();

	private ListPairMessage first;
	private PlayerSettings second;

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

		final SettingsPairMessage messageTmp = (SettingsPairMessage) message;

		// Reading stops when protostuff returns 0 at the end of the message; any number other than
		// 10 or 20 goes to handleUnknownField.
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 10:
				messageTmp.first = input.mergeObject(
						messageTmp.first, ListPairMessage.getSchema());
				break;
			case 20:
				// Merging into the existing PlayerSettings means a repeated field 20 combines with
				// the earlier one.
				messageTmp.second = input.mergeObject(
						messageTmp.second, PlayerSettings.getSchema());
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public final void writeTo(Output output, Object message) throws IOException {

		final SettingsPairMessage messageTmp = (SettingsPairMessage) message;

		Object obj;
		if ((obj = messageTmp.first) != null) {
			output.writeObject(10, obj, ListPairMessage.getSchema(), false);
		}

		if ((obj = messageTmp.second) != null) {
			// Only a set PlayerSettings is written; a null one leaves field 20 out entirely.
			output.writeObject(20, (PlayerSettings)obj, PlayerSettings.getSchema(), false);
		}
	}

	@Override
	public final String messageFullName() {

		return SettingsPairMessage.class.getName();
	}

	@Override
	public final String messageName() {

		return SettingsPairMessage.class.getSimpleName();
	}

	@Override
	public final Object newMessage() {

		return new SettingsPairMessage();
	}

	@Override
	public final Class typeClass() {

		return SettingsPairMessage.class;
	}

	/** getters of message fields */

	public final ListPairMessage getFirst() {

		return first == null ? new ListPairMessage() : first;
	}

	public final PlayerSettings getSecond() {

		// An unset field gives a new PlayerSettings on each call, and it is not kept here.
		return second == null ? new PlayerSettings() : second;
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {

		// Writes a length-prefixed copy of this message using this object as its schema;
		// readExternal reads it back with the matching delimited merge.
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@Override
	public final void readExternal(ObjectInput in) throws IOException {

		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
