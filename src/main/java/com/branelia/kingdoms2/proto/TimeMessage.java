/*
 * Wraps one optional time value, written as a 64-bit unsigned varint under field 10, and acts as
 * its own protostuff schema. A null time is not written at all, so reading it back leaves time
 * null. The Externalizable methods carry the same encoding through Java serialization via
 * GraphIOUtil.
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

public final class TimeMessage implements Message, Schema, Externalizable
{

    /**
     * Single shared schema returned by cachedSchema.
     */
    static final TimeMessage schema = new TimeMessage();
    
    private Long time;
    
    /**
     * Public no-argument constructor needed by newMessage and by externalization.
     */
    public TimeMessage(){}
    
    // setters
    
    public final TimeMessage setTime(Long time)
    {
        this.time = time;
        // Returns this so the setter can be chained after construction.
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // Time is optional, so this check always passes.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new TimeMessage();
    }
    
    @Override
    public final String messageName()
    {
        return TimeMessage.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return TimeMessage.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return TimeMessage.class;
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
        // "10" parses to 10; a non-numeric name throws NumberFormatException.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        TimeMessage mess = (TimeMessage)message;
        // Reads field numbers until 0 signals the end of the message.
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The long from readUInt64 is boxed into the Long field; a second field 10 in
                    // the same input replaces the first.
                    mess.time = input.readUInt64();
                    break;
                default:
                    // Any other number is passed to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        TimeMessage mess = (TimeMessage)message;
        // Skipping null avoids unboxing it and leaves time absent on the wire; false means the
        // field is not repeated.
        if(mess.time != null)
            output.writeUInt64(10, mess.time, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this message length-delimited using its own schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the delimited message into this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
