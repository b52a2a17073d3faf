/*
 * Holds a low and a high unsigned 32-bit value under fields 10 and 20, and is its own protostuff
 * Schema. The class has only getters, so an instance gets its values through mergeFrom, either
 * from a protostuff Input or from Java deserialization via readExternal.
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

public final class LowHighPair implements Message, Schema, Externalizable {

	static final LowHighPair DEFAULT = new LowHighPair();

	private Integer low;
	private Integer high;

	public LowHighPair() {
		
	}
	
	// getters

	public Integer getLow() {
        // An unset value reads as 0, so callers cannot tell a missing low from one sent as 0; the
        // field itself stays null.
        return low == null ? 0 : low;
    }

	public Integer getHigh() {
        return high == null ? 0 : high;
    }

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this instance, so the values read here replace only the fields present in
		// the stream.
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
		return new LowHighPair();
	}

	public Class typeClass() {
		return LowHighPair.class;
	}

	public String messageName() {
		return LowHighPair.class.getSimpleName();
	}

	public String messageFullName() {
		return LowHighPair.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		LowHighPair message = (LowHighPair) obj;
		// Loops on field numbers until 0 ends the message; unknown numbers are handed to
		// handleUnknownField rather than stored.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					message.low = input.readUInt32();
					break;
				case 20:
					message.high = input.readUInt32();
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		LowHighPair message = (LowHighPair) obj;
		if(message.low != null)
	        output.writeUInt32(10, message.low, false);
		if(message.high != null)
	        output.writeUInt32(20, message.high, false);
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
