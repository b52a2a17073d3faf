/*
 * Holds a repeated list of unsigned 64-bit values under field 10 and acts as its own protostuff
 * schema. mergeFrom appends one Long for each field-10 entry in the order read. writeTo emits the
 * non-null elements one by one as field-10 entries, and does nothing when the list is null.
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

public final class UInt64ListMessage implements Message, Schema, Externalizable 
{

	static final UInt64ListMessage instance = new UInt64ListMessage();
	
	


	/**
	 * A raw list of Long values. writeTo casts each element to Long, so a value of another type
	 * such as Integer fails during the write.
	 */
	private List values;
	
	
	
	public final List getValues() 
	{ 
		// The empty fallback list is not kept, so changes to it never reach the message.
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
		UInt64ListMessage m = (UInt64ListMessage)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 10:
				if(m.values == null)
					m.values = new ArrayList();
				// readUInt64 returns a Java long, so values above Long.MAX_VALUE appear negative;
				// for example, 18446744073709551615 becomes -1L. Each occurrence adds one element.
				m.values.add(Long.valueOf(input.readUInt64()));
				break;
				
		
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		UInt64ListMessage m = (UInt64ListMessage)message;
		if(m.values != null)
		{
			for(Long value : (List<Long>)m.values)
			{
				// Nulls are dropped before writing. true marks each value as one element of
				// repeated field 10.
				if(value != null)
					output.writeUInt64(10, value, true);
			}
		}
	}
	
	public final String messageFullName()
	{
		return UInt64ListMessage.class.getName();
	}
	
	public final String messageName()
	{
		return UInt64ListMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return UInt64ListMessage.class;
	}
	
	public final Object newMessage()
	{
		return new UInt64ListMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Merges rather than replaces, so reading into a filled instance extends its list.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
