/*
 * Carries an unsigned 32-bit code and a nested ListPairMessage, and is its own protostuff Schema;
 * the static getSchema lets other messages embed it through that shared instance. writeTo writes
 * detail as object field 20 using ListPairMessage's schema, and mergeFrom reads it back with the
 * same schema.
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

public final class ProgressInfo implements Message, Schema, Externalizable {

	static final ProgressInfo DEFAULT = new ProgressInfo();

	private Integer code;
	private ListPairMessage detail;

	public ProgressInfo() {
		
	}
	
	// schema accessor and getters

	public static Schema getSchema() {
	    // Returns the shared DEFAULT, the same instance cachedSchema gives, for use when this type
	    // is nested in another message.
	    return DEFAULT;
	}

	public Integer getCode() {
        return code == null ? 0 : code;
    }

	public ListPairMessage getDetail() {
        // When detail is unset, this returns a new ListPairMessage on each call without storing
        // it, so changes made to that returned object are not kept in this message.
        return detail == null ? new ListPairMessage() : detail;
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
		return new ProgressInfo();
	}

	public Class typeClass() {
		return ProgressInfo.class;
	}

	public String messageName() {
		return ProgressInfo.class.getSimpleName();
	}

	public String messageFullName() {
		return ProgressInfo.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		ProgressInfo message = (ProgressInfo) obj;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					message.code = input.readUInt32();
					break;
				case 20:
					// Passing the current detail makes a repeated field 20 merge into one nested
					// object rather than replace it.
					message.detail = input.mergeObject(message.detail, ListPairMessage.getSchema());
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		ProgressInfo message = (ProgressInfo) obj;
		if(message.code != null)
	        output.writeUInt32(10, message.code, false);
		if(message.detail != null)
	        output.writeObject(20, message.detail, ListPairMessage.getSchema(), false);
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
