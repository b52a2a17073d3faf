/*
 * Protostuff message holding an optional CoordPair position, a repeated list of OriginTargetHolder
 * entries and an optional unsigned total, and it serves as its own Schema. Decoding runs through
 * mergeFrom, which reads tagged fields until the end marker. Encoding runs through writeTo, which
 * emits only the fields that are set, in tag order 10, 20, 30. Java serialization in readExternal
 * and writeExternal hands this same object to GraphIOUtil as both message and schema, and the
 * static defaultInstance stands in as the schema for every Batch.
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

public final class Batch implements Message,Schema,Externalizable
{

    

    public static Schema schema()
    {
        return defaultInstance;
    }


    /**
     * Shared instance returned by schema and cachedSchema; mergeFrom and writeTo act on the
     * message argument, not on this object's fields.
     */
    static final Batch defaultInstance = new Batch();
    
    
    private CoordPair position;
    private List entries;
    private Integer total;
    
    
    public Batch()
    {
        
    }
    
    // getters
    
    public final List getEntries()
    {
        // A null list gives a fresh empty list that is not stored, so adding to it leaves entries
        // null and nothing is written for tag 20.
        return entries == null ? new ArrayList<OriginTargetHolder>() : entries;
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
        Batch m = (Batch)message;
        // readFieldNumber returns 0 once the message ends, and case 0 is the normal way out of
        // this loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // mergeObject merges into any position already held, so a second tag-10 value
                    // adds to the first rather than replacing it.
                    m.position = input.mergeObject(m.position, CoordPair.getSchema());
                    break;
                }
                case 20:
                {
                    // Merging into a Batch that already has entries appends to its list rather
                    // than clearing it first.
                    if(m.entries == null)
                        m.entries = new ArrayList<OriginTargetHolder>();
                    
                    m.entries.add(input.mergeObject(null, OriginTargetHolder.getSchema()));
                    break;
                }
                case 30:
                {
                    m.total = input.readUInt32();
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
        return Batch.class.getName();
    }

   
    public final String messageName()
    {
        return Batch.class.getSimpleName();
    }

   
    public final Object newMessage()
    {
        return new Batch();
    }

   
    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

   
    public final Class typeClass()
    {
        return Batch.class;
    }

    
    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

   
    public final void writeTo(Output output, Object message) throws IOException
    {
        Batch m = (Batch)message;
        
        if(m.position != null)
            output.writeObject(10, m.position, CoordPair.getSchema(), false);
        if(m.entries != null)
        {
            // Null items are skipped: entries [a, null, b] go out as two tag-20 objects and read
            // back as [a, b].
            for(OriginTargetHolder im : (List<OriginTargetHolder>)m.entries)
            {
                if(im != null)
                    output.writeObject(20, im, OriginTargetHolder.getSchema(), true);
            }
        }
        if(m.total != null)
            output.writeUInt32(30, m.total, false);
    }
    
    
}
