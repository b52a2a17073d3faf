/*
 * Wraps a single ListPairMessage as field 10 and acts as its own protostuff schema, so the wrapper
 * can be written, read and Java-serialized through this one class. An absent payload stays absent:
 * writeTo skips a null payload, and getPayload then returns a fresh empty ListPairMessage that is
 * not kept.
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

public final class ListPairHolderMessage implements Message, Schema, Externalizable 
{

	/**
	 * Singleton returned by cachedSchema. The schema methods act only on their message argument.
	 */
	static final ListPairHolderMessage instance = new ListPairHolderMessage();
	
	


	private ListPairMessage payload;
	
	
	
	public final ListPairMessage getPayload() 
	{ 
		return payload == null ? new ListPairMessage() : payload;
	}
	
	
	
	public final Schema cachedSchema()
	{ 
		return instance; 
	}
	

	public final String getFieldName(int number)
	{
		return Integer.toString(number);
	}
	
	/**
	 * Field names are the decimal field numbers, so the name "10" maps back to 10. Any non-numeric
	 * name throws NumberFormatException.
	 */
	public final int getFieldNumber(String name)
	{
		return Integer.parseInt(name);
	}
	
	/**
	 * No field is required, so every instance counts as complete, even an empty one.
	 */
	public final boolean isInitialized(Object message)
	{
		return true;
	}
	
	public final void mergeFrom(Input input, Object message) throws IOException
	{
		ListPairHolderMessage m = (ListPairHolderMessage)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 10:
				// A second field-10 occurrence is merged into the payload read earlier instead of
				// replacing it.
				m.payload = input.mergeObject(m.payload, ListPairMessage.getSchema());
				break;
				
		
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		ListPairHolderMessage m = (ListPairHolderMessage)message;
		if(m.payload != null)
			output.writeObject(10, m.payload, ListPairMessage.getSchema(), false);
		
	}
	
	public final String messageFullName()
	{
		return ListPairHolderMessage.class.getName();
	}
	
	public final String messageName()
	{
		return ListPairHolderMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return ListPairHolderMessage.class;
	}
	
	public final Object newMessage()
	{
		return new ListPairHolderMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Merges into the current state rather than replacing it, so calling this on an instance
		// that already has a payload combines the two.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
