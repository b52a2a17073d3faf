/*
 * Carries a repeated list of Item messages under field 10 and one TaskGroup under field 20, and
 * acts as its own protostuff schema. mergeFrom appends a new Item for each field-10 occurrence.
 * writeTo emits each list element as its own field-10 entry and then the TaskGroup, if it is set.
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

public final class ItemTaskGroupMessage implements Message, Schema, Externalizable 
{

	static final ItemTaskGroupMessage instance = new ItemTaskGroupMessage();
	
	


	/**
	 * A raw list that must hold only Item objects. writeTo casts each element to Item, so any
	 * other element type fails with a ClassCastException during the write.
	 */
	private List items;
	private TaskGroup meta;
	
	
	
	/**
	 * When nothing was read, a new empty list is returned but not stored in items, so adding to it
	 * does not change this message.
	 */
	public final List getItems() 
	{ 
		return items == null ? new ArrayList() : items;
	}
	
	
	
	public final TaskGroup getMeta() 
	{ 
		return meta == null ? new TaskGroup() : meta;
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
		ItemTaskGroupMessage m = (ItemTaskGroupMessage)message;
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
					
			case 10:
				if(m.items == null)
					m.items = new ArrayList();
				// Each occurrence starts from null, so every field-10 entry becomes a separate
				// Item appended in wire order instead of being merged into the previous one.
				m.items.add(input.mergeObject(null, Item.getSchema()));
				break;
				
			case 20:
				m.meta = input.mergeObject(m.meta, TaskGroup.getSchema());
				break;
				
		
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}
	
	
	public final void writeTo(Output output, Object message) throws IOException
	{
		ItemTaskGroupMessage m = (ItemTaskGroupMessage)message;
		if(m.items != null)
		{
			for(Item value : (List<Item>)m.items)
			{
				// Null elements are dropped, so a list [a, null, b] writes two entries and reads
				// back as [a, b]. The true flag marks each write as one element of a repeated
				// field.
				if(value != null)
					output.writeObject(10, value, Item.getSchema(), true);
			}
		}
		if(m.meta != null)
			output.writeObject(20, m.meta, TaskGroup.getSchema(), false);
		
	}
	
	public final String messageFullName()
	{
		return ItemTaskGroupMessage.class.getName();
	}
	
	public final String messageName()
	{
		return ItemTaskGroupMessage.class.getSimpleName();
	}
	
	public final Class typeClass()
	{
		return ItemTaskGroupMessage.class;
	}
	
	public final Object newMessage()
	{
		return new ItemTaskGroupMessage();
	}
	
	public final void readExternal(ObjectInput in) throws IOException
	{
		// this serves as both the target message and the schema. Incoming data is merged into the
		// current state, not swapped in for it.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	
}
