/*
 * Holds a repeated list of unsigned 32-bit ids and a total count, and acts as its own protostuff
 * Schema for reading, writing and Java serialization. writeTo writes each non-null id as its own
 * field-10 value, then field 20. mergeFrom appends every field-10 value it meets to the ids list.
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
import java.util.ArrayList;
import java.util.List;

public final class IdListResponse implements Message, Schema, Externalizable {

	static final IdListResponse DEFAULT = new IdListResponse();

	private List ids;
	private Integer total;

	public IdListResponse() {
		
	}
	
	// setters

	public IdListResponse setIds(List ids) {
        // The list is stored as given and is raw; writeTo casts every non-null element to Integer,
        // so any other element type throws ClassCastException on write.
        this.ids = ids;

        return this;
    }

	public IdListResponse setTotal(Integer total) {
        this.total = total;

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
		return new IdListResponse();
	}

	public Class typeClass() {
		return IdListResponse.class;
	}

	public String messageName() {
		return IdListResponse.class.getSimpleName();
	}

	public String messageFullName() {
		return IdListResponse.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		IdListResponse message = (IdListResponse) obj;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 10:
					if(message.ids == null)
						message.ids = new ArrayList();
					// Appends rather than replaces, so merging ids 3 and 4 into a message that
					// already has ids [1, 2] yields [1, 2, 3, 4].
					message.ids.add(input.readUInt32());
					break;
				case 20:
					message.total = input.readUInt32();
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		IdListResponse message = (IdListResponse) obj;
		if(message.ids != null)
		{
			for(Object idsEle : message.ids)
			{
				if(idsEle != null)
		        	output.writeUInt32(10, ((Integer)idsEle).intValue(), true);
			}
		}	
		if(message.total != null)
	        output.writeUInt32(20, message.total, false);
	}

	/**
	 * Field names are their numbers as text, so field 20 is named "20" and getFieldNumber("20")
	 * returns 20; a non-numeric name makes parseInt throw NumberFormatException.
	 */
	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
