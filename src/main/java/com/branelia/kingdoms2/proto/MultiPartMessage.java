/*
 * Groups five nested messages, numbered 10 to 50, in one protostuff message that also acts as its
 * own schema. beta (field 20) and epsilon (field 50) share the PositionUpdate type but are
 * separate fields, so they are read, merged and written independently by number. mergeFrom merges
 * each occurrence into the object already held. writeTo writes only the fields that are set, in
 * ascending number order. The getters return new empty objects for absent fields without storing
 * them.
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

public final class MultiPartMessage implements Message, Schema, Externalizable 
{

	/**
	 * Singleton schema returned by cachedSchema. It holds no message data of its own that the
	 * schema methods use.
	 */
	static final MultiPartMessage instance = new MultiPartMessage();
	
	


	private ListPairMessage alpha;
	private PositionUpdate beta;
	private OwnerInfo gamma;
	private ProfileEnvelope delta;
	private PositionUpdate epsilon;
	
	
	
	public final ListPairMessage getAlpha() 
	{ 
		return alpha == null ? new ListPairMessage() : alpha;
	}
	
	
	
	/**
	 * Returns a new PositionUpdate when field 20 is absent, independent of epsilon even though
	 * both have the same type.
	 */
	public final PositionUpdate getBeta() 
	{ 
		return beta == null ? new PositionUpdate() : beta;
	}
	
	
	
	public final OwnerInfo getGamma() 
	{ 
		return gamma == null ? new OwnerInfo() : gamma;
	}
	
	
	

	public final Schema cachedSchema()
	{ 
		return instance; 
	}
	
	
	
	public final ProfileEnvelope getDelta() 
	{ 
		return delta == null ? new ProfileEnvelope() : delta;
	}
	
	
	
	
	/**
	 * Falls back to a new PositionUpdate that is not stored, so changes to it are not written by
	 * writeTo.
	 */
	public final PositionUpdate getEpsilon() 
	{ 
		return epsilon == null ? new PositionUpdate() : epsilon;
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
		MultiPartMessage m = (MultiPartMessage)message;
		// Reading stops when readFieldNumber returns 0. Fields can arrive in any order, because
		// each case assigns by number.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 10:
				m.alpha = input.mergeObject(m.alpha, ListPairMessage.getSchema());
				break;
				
			case 20:
				// Field 20 fills beta and field 50 fills epsilon. Swapping these numbers would
				// silently exchange the two positions without any error.
				m.beta = input.mergeObject(m.beta, PositionUpdate.getSchema());
				break;
				
			case 30:
				m.gamma = input.mergeObject(m.gamma, OwnerInfo.getSchema());
				break;
				
			case 40:
				m.delta = input.mergeObject(m.delta, ProfileEnvelope.getSchema());
				break;
				
			case 50:
				m.epsilon = input.mergeObject(m.epsilon, PositionUpdate.getSchema());
				break;
				
		
				default:
					// Numbers outside 10 to 50 in steps of ten are skipped by the input.
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		MultiPartMessage m = (MultiPartMessage)message;
		// Each non-null field is written once with the false flag, which marks a single,
		// non-repeated field.
		if(m.alpha != null)
			output.writeObject(10, m.alpha, ListPairMessage.getSchema(), false);
		
		if(m.beta != null)
			output.writeObject(20, m.beta, PositionUpdate.getSchema(), false);
		
		if(m.gamma != null)
			output.writeObject(30, m.gamma, OwnerInfo.getSchema(), false);
		
		if(m.delta != null)
			output.writeObject(40, m.delta, ProfileEnvelope.getSchema(), false);
		
		// epsilon is written last under number 50, and its own null check lets it be absent even
		// when beta is set.
		if(m.epsilon != null)
			output.writeObject(50, m.epsilon, PositionUpdate.getSchema(), false);
	}
	
	public final String messageFullName()
	{
		return MultiPartMessage.class.getName();
	}
	
	public final String messageName()
	{
		return MultiPartMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return MultiPartMessage.class;
	}
	
	public final Object newMessage()
	{
		return new MultiPartMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Merges the delimited graph-format body into this instance, so existing nested messages
		// are combined with the incoming ones.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
