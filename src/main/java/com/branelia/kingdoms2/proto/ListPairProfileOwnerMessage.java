/*
 * Combines a ListPairMessage (field 10), a ProfileEnvelope (field 20) and an OwnerInfo (field 30)
 * in one protostuff message that is also its own schema. mergeFrom reads each nested message
 * through that type's schema and merges repeated occurrences into the object already held. writeTo
 * emits the non-null fields in the order 10, 20, 30. Each getter falls back to a new empty
 * instance without storing it, so reading an absent field never changes the message.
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

public final class ListPairProfileOwnerMessage implements Message, Schema, Externalizable 
{

	/**
	 * Stateless singleton returned by cachedSchema. Every schema method works on the message
	 * argument, not on this object.
	 */
	static final ListPairProfileOwnerMessage instance = new ListPairProfileOwnerMessage();
	
	


	private ListPairMessage payload;
	private ProfileEnvelope detail;
	private OwnerInfo extra;
	
	
	
	public final ListPairMessage getPayload() 
	{ 
		return payload == null ? new ListPairMessage() : payload;
	}
	
	
	
	/**
	 * A missing detail yields a new ProfileEnvelope each call, so two calls return different
	 * objects.
	 */
	public final ProfileEnvelope getDetail() 
	{ 
		return detail == null ? new ProfileEnvelope() : detail;
	}
	
	
	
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
		ListPairProfileOwnerMessage m = (ListPairProfileOwnerMessage)message;
		// Field number 0 signals the end of input and returns. Each nonzero number is dispatched
		// and the loop reads the next one.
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
				// mergeObject receives the current detail, so a repeated field 20 adds to the
				// earlier data instead of discarding it.
				m.detail = input.mergeObject(m.detail, ProfileEnvelope.getSchema());
				break;
				
			case 30:
				m.extra = input.mergeObject(m.extra, OwnerInfo.getSchema());
				break;
				
		
				default:
					// Fields other than 10, 20 and 30 are skipped through the input and are not
					// kept.
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		ListPairProfileOwnerMessage m = (ListPairProfileOwnerMessage)message;
		// A null field is left out entirely rather than written as an empty message. This is what
		// lets the reader leave the field null.
		if(m.payload != null)
			output.writeObject(10, m.payload, ListPairMessage.getSchema(), false);
		
		if(m.detail != null)
			output.writeObject(20, m.detail, ProfileEnvelope.getSchema(), false);
		
		if(m.extra != null)
			output.writeObject(30, m.extra, OwnerInfo.getSchema(), false);
		
	}
	
	public final String messageFullName()
	{
		return ListPairProfileOwnerMessage.class.getName();
	}
	
	public final String messageName()
	{
		return ListPairProfileOwnerMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return ListPairProfileOwnerMessage.class;
	}
	
	public final Object newMessage()
	{
		return new ListPairProfileOwnerMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Reads the delimited graph form written by writeExternal and merges it into this
		// instance, using this instance as the schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		// Writes this message with a length prefix in graph form, so readExternal can find where
		// the message ends in the object stream.
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
