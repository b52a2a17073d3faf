/*
 * Holds an optional timestamp and total and serializes itself with protostuff, the class doubling
 * as its own schema. timestamp is a 64-bit unsigned varint under tag 10 and total a 32-bit one
 * under tag 20. writeTo emits only the non-null fields, and mergeFrom reads tags until field
 * number 0, overwriting whichever field appears. The tag numbers and encodings match those of
 * ResourceDelta, so bytes from one decode into the other. readExternal and writeExternal route
 * Java serialization through the same pair in delimited form.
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

public final class TimedCountMessage implements Message, Schema, Externalizable{
    
    /**
     * Shared schema from cachedSchema; its schema methods act on the passed message only.
     */
    static final TimedCountMessage DEFAULT = new TimedCountMessage();
    /**
     * Written first, at tag 10, even though its setter comes after setTotal.
     */
    private Long timestamp;
    private Integer total;
    public final TimedCountMessage setTotal(Integer total)
    {
        this.total = total;
        return this;
    }
    public final TimedCountMessage setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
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
    
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    /**
     * No field is required, so isInitialized accepts any instance, even an empty one.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object __message) throws IOException
    { 
        TimedCountMessage message = (TimedCountMessage)__message; 
        // Field number 0 means the message is over; a tag that repeats leaves the last value read.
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
                    // 64-bit read to match writeUInt64 at tag 10; a 32-bit read here would not
                    // match the written encoding.
                    message.timestamp = input.readUInt64();
        			break;
                	
                }
                case 20:
                {
                    message.total = input.readUInt32();
        			break;
                	
                }
                default:
                {
                    // Tags other than 10 and 20 go to the input's unknown-field handling and do
                    // not stop the loop.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return TimedCountMessage.class.getName();
    }
    
    public final String messageName()
    {
        return TimedCountMessage.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        return new TimedCountMessage();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super TimedCountMessage> typeClass()
    {
        return TimedCountMessage.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        TimedCountMessage message = (TimedCountMessage)__message; 
        // Null fields are left out, so a reader cannot tell an unset total from a field that was
        // never sent.
        if(message.timestamp != null)
             output.writeUInt64(10, message.timestamp, false);
        if(message.total != null)
             output.writeUInt32(20, message.total, false);
    }
    

}
