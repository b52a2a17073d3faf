/*
 * Holds a UserDataType state, an unsigned 64-bit amount and an unsigned 32-bit count, and is its
 * own protostuff Schema. writeTo writes only the fields that are set, with the enum written as its
 * number under field 10. mergeFrom turns that number back into a UserDataType through fromNumber.
 * Fields absent on the wire keep whatever value the target object already had.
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

public final class ItemGrant implements Message, Schema, Externalizable {

	static final ItemGrant DEFAULT = new ItemGrant();

	private UserDataType state;
	private Long amount;
	private Integer count;

	public ItemGrant() {
		
	}
	
	// setters

	public ItemGrant setState(UserDataType state) {
        this.state = state;

        return this;
    }

	public ItemGrant setAmount(Long amount) {
        this.amount = amount;

        return this;
    }

	public ItemGrant setCount(Integer count) {
        this.count = count;

        return this;
    }

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema cachedSchema() {
		return DEFAULT;
	}

	// schema methods

	public Object newMessage() {
		return new ItemGrant();
	}

	public Class typeClass() {
		return ItemGrant.class;
	}

	public String messageName() {
		return ItemGrant.class.getSimpleName();
	}

	public String messageFullName() {
		return ItemGrant.class.getName();
	}

	/**
	 * Always true because no field is required; a message with every field null is valid, and
	 * writeTo emits nothing for it.
	 */
	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		ItemGrant message = (ItemGrant) obj;
		// Each case overwrites its field, so if field 30 arrives twice, say 4 then 6, count ends
		// as 6; tag 0 marks the end and returns.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					message.state = UserDataType.fromNumber(input.readEnum());
					break;
				case 20:
					message.amount = input.readUInt64();
					break;
				case 30:
					message.count = input.readUInt32();
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		ItemGrant message = (ItemGrant) obj;
		if(message.state != null)
	        output.writeEnum(10, message.state.number, false);
		if(message.amount != null)
	        output.writeUInt64(20, message.amount, false);
		if(message.count != null)
	        output.writeUInt32(30, message.count, false);
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
