/*
 * Carries one optional timestamp as an unsigned 64-bit varint in field 10, with the class doubling
 * as its own protostuff schema. Only a non-null timestamp is written, and mergeFrom assigns it
 * only when field 10 is read, so an absent timestamp stays null. The Externalizable hooks let Java
 * serialization reuse this encoding through GraphIOUtil's delimited form.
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

public final class TimestampMessage implements Message, Schema, Externalizable
{

    /**
     * Created once; cachedSchema returns this instance.
     */
    static final TimestampMessage schema = new TimestampMessage();
    
    private Long timestamp;
    
    /**
     * No-argument constructor, which must be public for externalization.
     */
    public TimestampMessage(){}
    
    // setters
    
    public final TimestampMessage setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
        // Returns this, so construction and setting fit in one expression.
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // The only field is optional, so this always returns true.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new TimestampMessage();
    }
    
    @Override
    public final String messageName()
    {
        return TimestampMessage.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return TimestampMessage.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return TimestampMessage.class;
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
        // "10" becomes 10; a non-numeric name throws NumberFormatException.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        TimestampMessage mess = (TimestampMessage)message;
        // Keeps reading field numbers until 0 ends the message.
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Stores the boxed long; if field 10 appears twice, the last value is kept.
                    mess.timestamp = input.readUInt64();
                    break;
                default:
                    // Any other field number is handed back to the input to deal with.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        TimestampMessage mess = (TimestampMessage)message;
        // A null timestamp is skipped, which keeps it absent and avoids unboxing it; false means
        // the field is single, not repeated.
        if(mess.timestamp != null)
            output.writeUInt64(10, mess.timestamp, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this message with a length prefix using its own schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the length-prefixed message into this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
