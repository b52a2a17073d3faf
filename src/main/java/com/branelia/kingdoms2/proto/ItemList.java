/*
 * Carries a total, an offset and a repeated list of BuildingItem messages, and is its own
 * protostuff schema through the shared instance. Encoding writes total and offset as uint32 fields
 * 10 and 20 when they are set, then each non-null item as its own field 100. Decoding reads fields
 * until the end marker 0 and appends each field 100 as a new BuildingItem. Getters turn unset
 * values into 0 or an empty list.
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

public final class ItemList implements Message,Schema,Externalizable
{

    
    public static Schema getSchema()
    {
        return instance;
    }
    
    static final ItemList instance = new ItemList();

    public ItemList()
    {
        
    }
    
    // getters

    private Integer total;

    public final Integer getTotal()
    {
        // A null total is reported as 0, so the getter cannot tell absent from zero.
        return total == null ? 0 : total;
    }
    // getters

    private Integer offset;

    public final Integer getOffset()
    {
        return offset == null ? 0 : offset;
    }
    
    // getters

    private List items;

    @SuppressWarnings("unchecked")
    public final List getItems()
    {
        // A list returned while items is null is new on each call and is not kept, so additions to
        // it are lost.
        return items == null ? new ArrayList() : items;
    }
    
    
    // java serialization

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Length-delimited protostuff graph encoding, using this object as the schema;
        // readExternal reads the same framing back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return instance;
    }
    
    

    @SuppressWarnings("unchecked")
    public final void writeTo(Output output, Object message) throws IOException
    {
    	// writeTo reads the fields of the passed message, never those of the shared instance.
    	ItemList ref = (ItemList)message;
        if(ref.total != null)
            output.writeUInt32(10, ref.total, false);
        if(ref.offset != null)
            output.writeUInt32(20, ref.offset, false);
        // Null elements are skipped, so [x, null, y] encodes as two field-100 entries and decodes
        // as a two-element list.
        if(ref.items != null)
        {
            for(BuildingItem items : (List<BuildingItem>)ref.items)
            {
                if(items != null)
                    output.writeObject(100, items, BuildingItem.getSchema(), true);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void mergeFrom(Input input, Object message) throws IOException
    {
		ItemList ref = (ItemList)message;
        // readFieldNumber gives 0 at the end of the message, and case 0 returns from the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    ref.total = input.readUInt32();
                    break;
                case 20:
                    ref.offset = input.readUInt32();
                    break;
                case 100:
                    // The list is created lazily, so a message with no field 100 keeps items null.
                    if(ref.items == null)
                    {
                        ref.items = new ArrayList();
                    }
                    // Each occurrence decodes into a fresh BuildingItem that is appended, which
                    // keeps the wire order.
                    ref.items.add(input.mergeObject(null, BuildingItem.getSchema()));
                    break;
                default:
                    // Unrecognised field numbers go to the input with this schema, and decoding
                    // carries on.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final boolean isInitialized(Object message)
    {
        // No field is required, so any message is accepted as complete.
        return true;
    }


    public final String getFieldName(int number)
    {
        // Names are decimal field numbers, and getFieldNumber parses them back, throwing
        // NumberFormatException on non-numeric text.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final String messageName()
    {
        return ItemList.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return ItemList.class.getName();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass()
    {
        return ItemList.class;
    }

    public final Object newMessage()
    {
        // A fresh, empty ItemList whose getters report 0 and an empty list.
        return new ItemList();
    }
    

}
