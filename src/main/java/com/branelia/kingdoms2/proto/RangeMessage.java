/*
 * Holds an optional min and max integer and serializes itself with protostuff, the class being its
 * own schema. writeTo writes each non-null field as an unsigned 32-bit varint, min under tag 10
 * and max under tag 20. mergeFrom loops over tags until the input reports 0, storing each
 * recognized value. The Externalizable methods reuse the same pair with length-delimited framing
 * through GraphIOUtil.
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

public final class RangeMessage implements Message, Schema, Externalizable{
    
    /**
     * Schema returned by cachedSchema for every instance; the schema methods touch only the
     * message passed in.
     */
    static final RangeMessage DEFAULT = new RangeMessage();
    /**
     * No check ties min to max: either may be set alone, both may be null, and min may exceed max.
     */
    private Integer min;
    private Integer max;
    public final RangeMessage setMin(Integer min)
    {
        this.min = min;
        return this;
    }
    public final RangeMessage setMax(Integer max)
    {
        this.max = max;
        return this;
    }
    public final Schema cachedSchema()
    {
        return DEFAULT;
    }
    
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    /**
     * Inverse of getFieldName: "10" maps to 10; a name that is not a number throws
     * NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object __message) throws IOException
    { 
        RangeMessage message = (RangeMessage)__message; 
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                {
                    return;
                }
                
                case 10:
                {
                    message.min = input.readUInt32();
        			break;
                	
                }
                case 20:
                {
                    message.max = input.readUInt32();
        			break;
                	
                }
                default:
                {
                    // Unrecognized tags go to the input's unknown-field handler instead of
                    // stopping the read.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return RangeMessage.class.getName();
    }
    
    public final String messageName()
    {
        return RangeMessage.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        return new RangeMessage();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        // Merges into this instance, so any values already set survive unless the stream carries
        // them.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super RangeMessage> typeClass()
    {
        return RangeMessage.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        RangeMessage message = (RangeMessage)__message; 
        // Nulls are skipped, so a message with neither bound set serializes with no fields.
        if(message.min != null)
             output.writeUInt32(10, message.min, false);
        if(message.max != null)
             output.writeUInt32(20, message.max, false);
    }
    

}
