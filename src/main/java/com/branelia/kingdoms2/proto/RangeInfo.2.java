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

/**
 * Protostuff message with two optional unsigned bounds at tags 10 and 20; nothing here checks that
 * min does not exceed max.
 */
public final class RangeInfo implements Message, Schema, Externalizable {

	static final RangeInfo DEFAULT = new RangeInfo();

	private Integer minValue;
	private Integer maxValue;

	public RangeInfo() {
		
	}
	
	// setters

	public RangeInfo setMinValue(Integer minValue) {
        this.minValue = minValue;

        return this;
    }

	public RangeInfo setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;

        return this;
    }

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		// Reads delimited data and merges it over current field values rather than resetting them.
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
		return new RangeInfo();
	}

	public Class typeClass() {
		return RangeInfo.class;
	}

	public String messageName() {
		return RangeInfo.class.getSimpleName();
	}

	public String messageFullName() {
		return RangeInfo.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		RangeInfo message = (RangeInfo) obj;
		// Loops until the end-of-message marker, field number 0.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					message.minValue = input.readUInt32();
					break;
				case 20:
					message.maxValue = input.readUInt32();
					break;
				default:
				    // Fields this class does not know are skipped through the input.
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		RangeInfo message = (RangeInfo) obj;
		// Each bound is written only when set, so a null bound stays absent after a round trip.
		if(message.minValue != null)
	        output.writeUInt32(10, message.minValue, false);
		if(message.maxValue != null)
	        output.writeUInt32(20, message.maxValue, false);
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
