/*
 * Wraps one repeated list of unsigned 32-bit integers under field number 1 and serves as its own
 * protostuff Schema. writeTo emits one field-1 value per non-null element, and mergeFrom appends
 * each field-1 value back onto the list. readExternal and writeExternal carry the same encoding
 * through Java serialization in graph format.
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

public final class IntList implements Message, Schema, Externalizable {

	/**
	 * cachedSchema hands out this one instance, which works only as a schema, since the schema
	 * methods read and write the object they are given.
	 */
	static final IntList DEFAULT = new IntList();

	private List values;

	public IntList() {
		
	}
	
	// setters

	public IntList setValues(List values) {
        this.values = values;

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
		return new IntList();
	}

	public Class typeClass() {
		return IntList.class;
	}

	public String messageName() {
		return IntList.class.getSimpleName();
	}

	public String messageFullName() {
		return IntList.class.getName();
	}

	public boolean isInitialized(Object message) {
		return true ;
	}

	public void mergeFrom(Input input, Object obj) throws IOException {
		IntList message = (IntList) obj;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 1:
					// Created lazily, so a fresh message that reads no field-1 values keeps values
					// as null rather than an empty list.
					if(message.values == null)
						message.values = new ArrayList();
					message.values.add(input.readUInt32());
					break;
				default:
				    input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, Object obj) throws IOException {
		IntList message = (IntList) obj;
		if(message.values != null)
		{
			for(Object valuesEle : message.values)
			{
				// Nulls are dropped, so [7, null, 9] is written as two values and reads back as
				// [7, 9].
				if(valuesEle != null)
		        	output.writeUInt32(1, ((Integer)valuesEle).intValue(), true);
			}
		}	
	}

	public String getFieldName(int number) {
		return Integer.toString(number);
	}

	public int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

}
