/*
 * Holds one optional count and serializes it with protostuff, the class acting as both the message
 * and its own schema. writeTo emits the count as field 10 only when it is set, and mergeFrom reads
 * fields until number 0 ends the message, so a null count survives a round trip as absent. The
 * Externalizable methods route Java serialization through GraphIOUtil's length-delimited form with
 * the same schema.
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

public final class CountMessage2 implements Message, Schema, Externalizable
{

    /**
     * Single shared instance that cachedSchema returns as the schema for CountMessage2 reads and
     * writes.
     */
    static final CountMessage2 schema = new CountMessage2();
    
    private Integer count;
    
    /**
     * The public no-argument constructor is needed by Externalizable and by newMessage.
     */
    public CountMessage2(){}
    
    // setters
    
    public final CountMessage2 setCount(Integer count)
    {
        this.count = count;
        // Returns this so setter calls can be chained.
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // No field is required, so any instance counts as complete, even one whose count is null.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new CountMessage2();
    }
    
    @Override
    public final String messageName()
    {
        return CountMessage2.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return CountMessage2.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return CountMessage2.class;
    }
    
    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }
    
    // field names are the field numbers written as strings
    @Override
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        CountMessage2 mess = (CountMessage2)message;
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    // Field number 0 marks the end of the message and is the only way out of the
                    // loop.
                    return;
                case 10:
                    // Field 10 is read as an unsigned 32-bit varint. A second occurrence
                    // overwrites the first, and a count missing from the input keeps whatever the
                    // message already held.
                    mess.count = input.readUInt32();
                    break;
                default:
                    // Unknown field numbers are passed to the input's own handling instead of
                    // failing here.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        CountMessage2 mess = (CountMessage2)message;
        // The null check keeps an unset count off the wire and avoids unboxing null, which would
        // throw NullPointerException; false marks field 10 as non-repeated.
        if(mess.count != null)
            output.writeUInt32(10, mess.count, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited message, using itself as the schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the delimited data into this freshly constructed instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
