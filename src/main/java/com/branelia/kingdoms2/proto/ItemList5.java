/*
 * Protostuff message with an optional CoordPair position and a repeated list of RankingEntry
 * units, acting as its own Schema. mergeFrom fills the fields from tagged input until the end
 * marker, and writeTo emits only what is set, in the order 10 then 20. readExternal and
 * writeExternal pass this object to GraphIOUtil as both message and schema, so Java serialization
 * uses the same delimited protostuff format, and the shared defaultInstance is the schema for
 * every ItemList5.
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

public final class ItemList5 implements Message,Schema,Externalizable
{

    public static Schema schema()
    {
        return defaultInstance;
    }


    static final ItemList5 defaultInstance = new ItemList5();
    
    
    private CoordPair position;
    private List units;
    
    
    public ItemList5()
    {
        
    }
    
    // getters
    
    public final List getUnits()
    {
        // When units is null this returns a new empty list that is not kept, so changes to it do
        // not reach the message or its output.
        return units == null ? new ArrayList<RankingEntry>() : units;
    }
    
    
    public final Schema cachedSchema()
    {
        return defaultInstance;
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
        ItemList5 m = (ItemList5)message;
        // The loop ends only when readFieldNumber yields 0 at the end of the message; tags other
        // than 10 and 20 go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // An existing position is passed in so repeated tag-10 values merge into one
                    // object.
                    m.position = input.mergeObject(m.position, CoordPair.getSchema());
                    break;
                }
                case 20:
                {
                    // The list is created lazily on the first tag-20 value; each value then
                    // becomes a new RankingEntry appended in wire order.
                    if(m.units == null)
                        m.units = new ArrayList<RankingEntry>();
                    
                    m.units.add(input.mergeObject(null, RankingEntry.getSchema()));
                    break;
                }
                
                default:
                {
                    input.handleUnknownField(number, this);
                }
            }
        }
    }

   
    public final String messageFullName()
    {
        return ItemList5.class.getName();
    }

   
    public final String messageName()
    {
        return ItemList5.class.getSimpleName();
    }

   
    public final Object newMessage()
    {
        return new ItemList5();
    }

   
    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

   
    public final Class typeClass()
    {
        return ItemList5.class;
    }

    
    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

   
    public final void writeTo(Output output, Object message) throws IOException
    {
        ItemList5 m = (ItemList5)message;
        
        if(m.position != null)
            output.writeObject(10, m.position, CoordPair.getSchema(), false);
        if(m.units != null)
        {
            for(RankingEntry im : (List<RankingEntry>)m.units)
            {
                // Null units are left out, so a list [x, null] is written and read back as [x].
                if(im != null)
                    output.writeObject(20, im, RankingEntry.getSchema(), true);
            }
        }
    }
    
    
}
