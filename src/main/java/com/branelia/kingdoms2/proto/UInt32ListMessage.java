/*
 * Holds a repeated list of unsigned 32-bit values under field 10 and acts as its own protostuff
 * schema. mergeFrom appends one Integer for each field-10 entry in wire order. writeTo emits each
 * non-null element as its own field-10 entry, so an empty or null list writes nothing.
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

public final class UInt32ListMessage implements Message, Schema, Externalizable 
{

	static final UInt32ListMessage instance = new UInt32ListMessage();
	
	


	/**
	 * A raw list of Integer values. writeTo casts each element to Integer, so any other type fails
	 * during the write.
	 */
	private List values;
	
	
	
	public final List getValues() 
	{ 
		// An unread list comes back as a new empty ArrayList that is not stored, so adding to it
		// is lost.
		return values == null ? new ArrayList() : values;
	}
	
	
	
	public final Schema cachedSchema()
	{ 
		return instance; 
	}
	

	public final String getFieldName(int number)
	{
		return Integer.toString(number);
	}
	
	public final int getFieldNumber(String name)
	{
		return Integer.parseInt(name);
	}
	
	public final boolean isInitialized(Object message)
	{
		return true;
	}
	
	public final void mergeFrom(Input input, Object message) throws IOException
	{
		UInt32ListMessage m = (UInt32ListMessage)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 10:
				if(m.values == null)
					m.values = new ArrayList();
				// readUInt32 returns a Java int, so an unsigned value above Integer.MAX_VALUE is
				// held as a negative number; for example, 4294967295 becomes -1. Three field-10
				// entries give a three-element list.
				m.values.add(Integer.valueOf(input.readUInt32()));
				break;
				
		
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		UInt32ListMessage m = (UInt32ListMessage)message;
		if(m.values != null)
		{
			for(Integer value : (List<Integer>)m.values)
			{
				// Null elements are skipped, so [1, null, 2] reads back as [1, 2]. The true flag
				// marks each value as one element of a repeated field.
				if(value != null)
					output.writeUInt32(10, value, true);
			}
		}
	}
	
	public final String messageFullName()
	{
		return UInt32ListMessage.class.getName();
	}
	
	public final String messageName()
	{
		return UInt32ListMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return UInt32ListMessage.class;
	}
	
	public final Object newMessage()
	{
		return new UInt32ListMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Merges the delimited graph-format body into this instance, appending to any values
		// already held.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
