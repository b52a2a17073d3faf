/*
 * Holds a single optional expiry, a long carried under field 10 as an unsigned 64-bit varint, and
 * is its own protostuff schema. writeTo omits an unset expiry, and mergeFrom sets it only when
 * field 10 appears, so a null expiry round-trips as absent. Java serialization uses the same
 * schema through GraphIOUtil.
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

public final class TimeValue implements Message, Schema, Externalizable
{

    /**
     * Shared instance returned by cachedSchema.
     */
    static final TimeValue schema = new TimeValue();
    
    private Long expiry;
    
    /**
     * Public no-argument constructor, required for Externalizable and used by newMessage.
     */
    public TimeValue(){}
    
    // setters
    
    public final TimeValue setExpiry(Long expiry)
    {
        this.expiry = expiry;
        // Returns this to allow chaining.
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // Expiry is optional, so every instance passes.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new TimeValue();
    }
    
    @Override
    public final String messageName()
    {
        return TimeValue.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return TimeValue.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return TimeValue.class;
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
        // For example, "10" gives 10; non-numeric names throw NumberFormatException.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        TimeValue mess = (TimeValue)message;
        // The loop ends only when readFieldNumber returns 0.
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Boxes the unsigned 64-bit read into expiry; input without field 10 keeps the
                    // old value.
                    mess.expiry = input.readUInt64();
                    break;
                default:
                    // Other numbers are left to the input.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        TimeValue mess = (TimeValue)message;
        // The null check keeps an unset expiry off the wire and prevents a null unboxing; false
        // marks the field as non-repeated.
        if(mess.expiry != null)
            output.writeUInt64(10, mess.expiry, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Serializes this object as a length-prefixed message through GraphIOUtil, with this class
        // as the schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads the length-prefixed message back into this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
