/*
 * Carries a single unsigned 32-bit value under tag 10 and serves as its own protostuff Schema.
 * mergeFrom stores the value read and writeTo writes it only when set. readExternal and
 * writeExternal route Java serialization through these same methods via GraphIOUtil.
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

public final class UintValueMessage
implements Externalizable, Message, Schema
{

    static final UintValueMessage defaultInstance = new UintValueMessage();
    
    /**
     * Null means unset. The uint32 is held in a signed Integer, so wire values above 2147483647
     * come back negative.
     */
    private Integer value;
    
    public UintValueMessage()
    {
        
    }
    
    // getters
    
    // value
    
    public Integer getValue()
    {
        // An unset value reads as 0, just like a stored 0. Only the stored 0 is written by
        // writeTo, so the two differ on the wire.
        return value == null ? 0 : value.intValue();
    }
    
    // Schema<UintValueMessage> methods
    
    public Schema cachedSchema()
    {
        return defaultInstance;
    }

    public String getFieldName(int number)
    {
        // Field names are decimal tag numbers, for example 10 becomes "10".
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

    public void mergeFrom(Input input, Object o) throws IOException
    {
        UintValueMessage message = (UintValueMessage) o;
        // Reads tags until readFieldNumber returns 0, the end of this message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // If tag 10 appears twice, for example with 5 and then 7, the value ends as 7.
                    message.value = input.readUInt32();
                    break;
                default:
                    // Unlisted tags go to the Input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        UintValueMessage message = (UintValueMessage) o;
        // Skipped when null, so an unset value writes an empty message.
        if(message.value != null)
            output.writeUInt32(10, message.value, false);

    }

    public String messageFullName()
    {
        return UintValueMessage.class.getName();
    }

    public String messageName()
    {
        return UintValueMessage.class.getSimpleName();
    }

    public Class typeClass()
    {
        return UintValueMessage.class;
    }


    public void readExternal(ObjectInput input) throws IOException
    {
        // Merges a length-delimited graph-form message into this instance.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public Object newMessage()
    {
        return new UintValueMessage();
    }
}
