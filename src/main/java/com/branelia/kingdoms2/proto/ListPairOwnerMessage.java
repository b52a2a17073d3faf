/*
 * Pairs a ListPairMessage under field 10 with an OwnerInfo under field 20, and implements its own
 * protostuff schema to read and write both nested messages by number. The fields are set only by
 * mergeFrom. writeTo writes them in ascending field order and skips any field that is null, so
 * absence survives a round trip.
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

public final class ListPairOwnerMessage implements Message, Schema, Externalizable 
{

	/**
	 * Shared schema from cachedSchema. It never reads its own fields, so one instance can encode
	 * and decode every message of this type.
	 */
	static final ListPairOwnerMessage instance = new ListPairOwnerMessage();
	
	


	private ListPairMessage payload;
	private OwnerInfo extra;
	
	
	
	public final ListPairMessage getPayload() 
	{ 
		return payload == null ? new ListPairMessage() : payload;
	}
	
	
	
	/**
	 * A fresh OwnerInfo is returned when extra is absent, but it is not stored, so edits to it do
	 * not reach this message.
	 */
	public final OwnerInfo getExtra() 
	{ 
		return extra == null ? new OwnerInfo() : extra;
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
		ListPairOwnerMessage m = (ListPairOwnerMessage)message;
		// The loop runs until readFieldNumber returns 0, which marks the end of this message's
		// fields.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 10:
				m.payload = input.mergeObject(m.payload, ListPairMessage.getSchema());
				break;
				
			case 20:
				// If field 20 appears more than once, the later data is merged into the OwnerInfo
				// already read.
				m.extra = input.mergeObject(m.extra, OwnerInfo.getSchema());
				break;
				
		
				default:
					// Any number other than 10 or 20 is passed to the input to be skipped.
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		ListPairOwnerMessage m = (ListPairOwnerMessage)message;
		// The false flag marks a single, non-repeated field. A null payload writes no bytes at all
		// for field 10.
		if(m.payload != null)
			output.writeObject(10, m.payload, ListPairMessage.getSchema(), false);
		
		if(m.extra != null)
			output.writeObject(20, m.extra, OwnerInfo.getSchema(), false);
		
	}
	
	public final String messageFullName()
	{
		return ListPairOwnerMessage.class.getName();
	}
	
	public final String messageName()
	{
		return ListPairOwnerMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return ListPairOwnerMessage.class;
	}
	
	public final Object newMessage()
	{
		// Returns a fresh, empty message that the runtime fills through mergeFrom when this type
		// is read as a nested field.
		return new ListPairOwnerMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
