/*
 * Holds up to three nested messages and one unsigned 64-bit count, and acts as its own protostuff
 * schema, so the one class both carries the data and converts it to and from the wire. mergeFrom
 * fills the private fields by field number (20, 30, 40, 50). writeTo emits only the fields that
 * are non-null, so a field that was never set is still absent after a round trip. The getters
 * never return null, and Java serialization goes through the same schema methods.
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

public final class DetailOwnerPositionMessage implements Message, Schema, Externalizable 
{

	/**
	 * Shared schema returned by cachedSchema. The schema methods touch only the message passed to
	 * them and never this object's fields, so one instance serves every message of this type.
	 */
	static final DetailOwnerPositionMessage instance = new DetailOwnerPositionMessage();
	
	


	private DetailResponse first;
	private OwnerInfo second;
	private PositionUpdate third;
	private Long count;
	
	
	public final boolean hasFirst() 
	{ 
		return first != null;
	}
	
	
	
	
	/**
	 * The fallback object is not stored in first, so changes made to it are lost. Use hasFirst to
	 * tell an absent field from an empty message.
	 */
	public final DetailResponse getFirst() 
	{ 
		return first == null ? new DetailResponse() : first;
	}
	
	
	public final boolean hasSecond() 
	{ 
		return second != null;
	}
	
	
	

	public final Schema cachedSchema()
	{ 
		return instance; 
	}
	
	
	
	public final OwnerInfo getSecond() 
	{ 
		return second == null ? new OwnerInfo() : second;
	}
	
	
	public final boolean hasThird() 
	{ 
		return third != null;
	}
	
	
	
	
	public final PositionUpdate getThird() 
	{ 
		return third == null ? new PositionUpdate() : third;
	}
	
	
	
	
	public final Long getCount() 
	{ 
		// 0 stands for both an absent count and a count of zero. The stored Long stays null until
		// mergeFrom reads field 50.
		return count == null ? 0L : count;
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
		DetailOwnerPositionMessage m = (DetailOwnerPositionMessage)message;
		// readFieldNumber returns 0 at the end of the message, and case 0 then ends the loop. If a
		// nested message appears more than once on the wire, it is merged into the object already
		// held rather than replacing it.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 20:
				m.first = input.mergeObject(m.first, DetailResponse.getSchema());
				break;
				
			case 30:
				m.second = input.mergeObject(m.second, OwnerInfo.getSchema());
				break;
				
			case 40:
				m.third = input.mergeObject(m.third, PositionUpdate.getSchema());
				break;
				
			case 50:
				// If field 50 appears more than once, the last value read wins.
				m.count = input.readUInt64();
				break;
				
		
				default:
					// Unknown field numbers are handed back to the input to be skipped, so they
					// are dropped instead of stored.
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		DetailOwnerPositionMessage m = (DetailOwnerPositionMessage)message;
		// Null fields are skipped, so a message made by newMessage writes nothing. The false flag
		// marks each field as a single, non-repeated field.
		if(m.first != null)
			output.writeObject(20, m.first, DetailResponse.getSchema(), false);
		
		if(m.second != null)
			output.writeObject(30, m.second, OwnerInfo.getSchema(), false);
		
		if(m.third != null)
			output.writeObject(40, m.third, PositionUpdate.getSchema(), false);
		
		if(m.count != null)
			output.writeUInt64(50, m.count, false);
	}
	
	public final String messageFullName()
	{
		return DetailOwnerPositionMessage.class.getName();
	}
	
	public final String messageName()
	{
		return DetailOwnerPositionMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return DetailOwnerPositionMessage.class;
	}
	
	public final Object newMessage()
	{
		return new DetailOwnerPositionMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Reads a length-prefixed, graph-format body and merges it into this object, so it only
		// understands what writeExternal produced.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
