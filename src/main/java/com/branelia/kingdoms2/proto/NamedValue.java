/*
 * Pairs an unsigned 32-bit total (field 10) with a text label (field 20) and acts as its own
 * protostuff Schema. Its getters turn unset values into 0 and an empty string. Values reach an
 * instance only by decoding, through mergeFrom or readExternal, since the class has no setters.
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

public final class NamedValue implements Message, Schema, Externalizable {

	static final NamedValue DEFAULT = new NamedValue();

	private Integer total;
	private String label;

	public NamedValue() {
		
	}
	
	// getters

	public Integer getTotal() {
        return total == null ? 0 : total;
    }

	public String getLabel() {
        // Returns an empty string when label is null, so an absent label and an empty one look the
        // same to callers.
        return label == null ? "" : label;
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
		return new NamedValue();
	}

	public Class typeClass() {
		return NamedValue.class;
	}

	public String messageName() {
		return NamedValue.class.getSimpleName();
	}

	public String messageFullName() {
		return NamedValue.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		NamedValue message = (NamedValue) obj;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					message.total = input.readUInt32();
					break;
				case 20:
					// A later field-20 value replaces an earlier one rather than appending to it.
					message.label = input.readString();
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		NamedValue message = (NamedValue) obj;
		// Only set fields are written; the false flag marks each as a single, non-repeated value.
		if(message.total != null)
	        output.writeUInt32(10, message.total, false);
		if(message.label != null)
	        output.writeString(20, message.label, false);
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
