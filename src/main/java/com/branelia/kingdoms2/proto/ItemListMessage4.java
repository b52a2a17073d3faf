/*
 * Holds a list of CounterUpdate messages, each written as a repeated field 10, and serves as its
 * own protostuff schema. mergeFrom appends one decoded element per occurrence of field 10 and
 * creates the list on first use. writeTo walks the list and emits every non-null element. The list
 * is untyped, yet each entry is handed to the CounterUpdate schema on write.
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

public final class ItemListMessage4 implements Message, Schema, Externalizable
{

	public ItemListMessage4()
	{
		
	}
	
	private List items;

    public ItemListMessage4 setItems(List items)
    {
        this.items = items;
        return this;
    }

    // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    static final ItemListMessage4 DEFAULT_INSTANCE = new ItemListMessage4();


    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public Object newMessage()
    {
        return new ItemListMessage4();
    }

    public String messageName()
    {
        return ItemListMessage4.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ItemListMessage4.class.getName();
    }

    public Class typeClass()
    {
        return ItemListMessage4.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        ItemListMessage4 message = (ItemListMessage4) o;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                // The list is created lazily, so a message with no field 10 keeps items null; a
                // merge into a message that already has items appends to that list.
                if(message.items == null)
                    message.items = new ArrayList();
                // A null target makes the input build a fresh CounterUpdate for each occurrence
                // instead of merging into a previous one.
                message.items.add(input.mergeObject(null, CounterUpdate.getSchema()));
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        ItemListMessage4 message = (ItemListMessage4) o;
        if(message.items != null)
        {
            for(Object itemsMessage : message.items)
            {
                // Null entries are dropped, so a list of [a, null, b] writes two fields and reads
                // back as a two-element list.
                if(itemsMessage != null)
                    output.writeObject(10, itemsMessage, CounterUpdate.getSchema(), true);
            }
        }
    }

	

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
