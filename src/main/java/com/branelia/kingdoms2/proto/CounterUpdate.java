/*
 * Holds an optional count and total and serializes them with protostuff, with the class serving as
 * both message and schema. One shared SCHEMA instance serves every message, so writeTo and
 * mergeFrom work on the message passed to them, not on their own fields. Only set fields are
 * written, and each tag that is read is assigned, so an unset field stays null across a round
 * trip.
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

public final class CounterUpdate implements Message, Schema, Externalizable
{
    /**
     * Shared schema returned by getSchema and cachedSchema; its own count and total play no part
     * when it is used as a schema.
     */
    static final CounterUpdate SCHEMA = new CounterUpdate();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private Integer count;
    private Long total;

    
    /**
     * Returns this so calls chain, as in new CounterUpdate().setCount(5).setTotal(7L).
     */
    public final CounterUpdate setCount(Integer count)
    {
        this.count = count;
        return this;
    }
    
    public final CounterUpdate setTotal(Long total)
    {
        this.total = total;
        return this;
    }

    
    public final Schema cachedSchema()
    {
        return SCHEMA;
    }
    
    public final String getFieldName(int number)
    {
        // A field's name is its tag in decimal, so tag 10 is named "10"; getFieldNumber reverses
        // this and throws NumberFormatException on a name that is not a number.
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
        CounterUpdate m = (CounterUpdate)message;
        // Keeps reading tags until readFieldNumber returns 0, which marks the end of the message;
        // if a tag appears twice, the later value is kept.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.count = input.readUInt32();
                    break;
                case 20:
                    m.total = input.readUInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        CounterUpdate m = (CounterUpdate)message;

        // With count 5 and total null only tag 10 is written, and reading that back leaves total
        // null.
        if(m.count != null)
            output.writeUInt32(10, m.count, false);

        if(m.total != null)
            output.writeUInt64(20, m.total, false);
    }
    
    public final String messageFullName()
    {
        return CounterUpdate.class.getName();
    }
    
    public final String messageName()
    {
        return CounterUpdate.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return CounterUpdate.class;
    }
    
    public final Object newMessage()
    {
        return new CounterUpdate();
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
