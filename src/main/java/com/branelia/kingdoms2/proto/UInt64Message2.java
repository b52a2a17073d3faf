/*
 * Wraps a single unsigned 64-bit value as field 10 and acts as its own protostuff schema.
 * mergeFrom stores the last value read. writeTo writes it only when it has been set, and getValue
 * reports 0 for an unset value.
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

public final class UInt64Message2 implements Message, Schema, Externalizable 
{

	static final UInt64Message2 instance = new UInt64Message2();
	
	


	/**
	 * Stays null until field 10 is read. This is how writeTo tells an unset value from an explicit
	 * 0.
	 */
	private Long value;
	
	
	
	
	public final Long getValue() 
	{ 
		// Absent and zero both read as 0 here, because only the private field keeps the
		// difference.
		return value == null ? 0L : value;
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
		UInt64Message2 m = (UInt64Message2)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 10:
				// readUInt64 returns a long, so values above Long.MAX_VALUE appear negative. If
				// field 10 repeats, only the last value is kept.
				m.value = input.readUInt64();
				break;
				
		
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		UInt64Message2 m = (UInt64Message2)message;
		// Only a non-null value is written, so an explicit 0 read from the wire is written back,
		// while an unset value stays absent.
		if(m.value != null)
			output.writeUInt64(10, m.value, false);
	}
	
	public final String messageFullName()
	{
		return UInt64Message2.class.getName();
	}
	
	public final String messageName()
	{
		return UInt64Message2.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return UInt64Message2.class;
	}
	
	public final Object newMessage()
	{
		// Returns an empty instance whose value is null, which the runtime fills through
		// mergeFrom.
		return new UInt64Message2();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Merges the delimited graph-format body into this instance, which also serves as the
		// schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
