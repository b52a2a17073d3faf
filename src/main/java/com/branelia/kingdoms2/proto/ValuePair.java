/*
 * Holds an unsigned 32-bit level (field 10) and an unsigned 64-bit duration (field 20), is built
 * through chained setters, and is its own protostuff Schema. writeTo writes whichever of the two
 * is non-null, and mergeFrom reads them back. The Externalizable methods carry the same encoding
 * through Java serialization.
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

public final class ValuePair implements Message, Schema, Externalizable {

	static final ValuePair DEFAULT = new ValuePair();

	private Integer level;
	private Long duration;

	public ValuePair() {
		
	}
	
	// setters

	public ValuePair setLevel(Integer level) {
        this.level = level;

        return this;
    }

	public ValuePair setDuration(Long duration) {
        this.duration = duration;

        return this;
    }

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	/**
	 * Writes a length-prefixed protostuff graph of this message using this class as the schema;
	 * readExternal reads it back the same way.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema cachedSchema() {
		return DEFAULT;
	}

	// schema methods

	public Object newMessage() {
		return new ValuePair();
	}

	public Class typeClass() {
		return ValuePair.class;
	}

	public String messageName() {
		return ValuePair.class.getSimpleName();
	}

	public String messageFullName() {
		return ValuePair.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		ValuePair message = (ValuePair) obj;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					message.level = input.readUInt32();
					break;
				case 20:
					// Read as an unsigned 64-bit value into a Long, matching writeUInt64 in
					// writeTo.
					message.duration = input.readUInt64();
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		ValuePair message = (ValuePair) obj;
		if(message.level != null)
	        output.writeUInt32(10, message.level, false);
		if(message.duration != null)
	        output.writeUInt64(20, message.duration, false);
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
