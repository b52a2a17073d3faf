/*
 * Wraps a single optional PlayerInfo under field 10 in a protostuff message that acts as its own
 * schema. writeTo writes the PlayerInfo only when it is set, and mergeFrom merges each field-10
 * occurrence into it until field 0. GraphIOUtil reuses the schema for Java serialization.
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

public final class RewardPayload implements Message, Schema, Externalizable{

	/**
	 * Schema instance returned by cachedSchema; it never holds a reward, because mergeFrom and
	 * writeTo use only their message argument.
	 */
	static final RewardPayload _DEFAULT_INSTANCE = new RewardPayload();


	private PlayerInfo reward;

	public RewardPayload() {

	}

	// getters

	// reward

	public PlayerInfo getReward() {
		// An unset reward yields a new PlayerInfo that is not assigned, so edits to it are lost.
		return reward == null ? new PlayerInfo() : reward;
	}
	


	// java serialization

	public void readExternal(ObjectInput in) throws IOException{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema cachedSchema() {
		return _DEFAULT_INSTANCE;
	}

	// schema method

	public Object newMessage() {
		return new RewardPayload();
	}

	public Class typeClass() {
		return RewardPayload.class;
	}

	public String messageName() {
		return RewardPayload.class.getSimpleName();
	}

	public String messageFullName() {
		return RewardPayload.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true;
	}

	public void mergeFrom(Input input, Object message) throws IOException {
		RewardPayload _msg = (RewardPayload)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
			case 0:
				return;

			// reward

			case 10: {
				// A second field-10 occurrence merges into the existing PlayerInfo rather than
				// replacing it.
				_msg.reward = input.mergeObject(_msg.reward, PlayerInfo.getSchema());
				break;
			}

			default: {
				// Numbers other than 10 are passed to the input's unknown-field handling.
				input.handleUnknownField(number, this);
			}
			}
		}
	}


	public void writeTo(Output output, Object message) throws IOException {
		RewardPayload _msg = (RewardPayload)message;

		// reward

		if(_msg.reward != null)
		{
			output.writeObject(10, _msg.reward, PlayerInfo.getSchema(), false);
		}

	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		// Names are decimal numbers, so "10" maps to reward; a non-numeric name throws
		// NumberFormatException.
		return Integer.parseInt(name);
	}

}
