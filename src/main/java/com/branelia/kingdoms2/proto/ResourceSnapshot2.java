/*
 * Holds an optional time, count and level and serializes itself with protostuff, the class acting
 * as its own schema. time travels as a 64-bit unsigned varint under tag 10, count and level as
 * 32-bit ones under tags 20 and 30. writeTo emits only the non-null fields in tag order, and
 * mergeFrom reads tags back until field number 0. It shares tags 10 and 20 and their encodings
 * with ResourceDelta, so such bytes decode into either class. readExternal and writeExternal route
 * Java serialization through the same pair with delimited framing.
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

public final class ResourceSnapshot2 implements Message, Schema, Externalizable{
    
    /**
     * Returned by cachedSchema; schema methods operate on the message they are given, leaving this
     * instance's fields alone.
     */
    static final ResourceSnapshot2 DEFAULT = new ResourceSnapshot2();
    private Long time;
    private Integer count;
    /**
     * Tag 30: a reader that knows only tags 10 and 20 passes it to its unknown-field handling.
     */
    private Integer level;
    public final ResourceSnapshot2 setCount(Integer count)
    {
        this.count = count;
        return this;
    }
    public final ResourceSnapshot2 setTime(Long time)
    {
        this.time = time;
        return this;
    }
    public final ResourceSnapshot2 setLevel(Integer level)
    {
        this.level = level;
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
     * With no required fields every instance counts as initialized, including one with all fields
     * null.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object __message) throws IOException
    { 
        ResourceSnapshot2 message = (ResourceSnapshot2)__message; 
        // Fields that do not appear in the input keep the values they had before the merge; the
        // loop ends when readFieldNumber returns 0.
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
                    // Paired with writeUInt64 at tag 10, so time keeps its full 64-bit width.
                    message.time = input.readUInt64();
        			break;
                	
                }
                case 20:
                {
                    message.count = input.readUInt32();
        			break;
                	
                }
                case 30:
                {
                    message.level = input.readUInt32();
        			break;
                	
                }
                default:
                {
                    // Tags other than 10, 20 and 30 go to the input's unknown-field handling
                    // without ending the loop.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return ResourceSnapshot2.class.getName();
    }
    
    public final String messageName()
    {
        return ResourceSnapshot2.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        // New empty instance for the library to populate via mergeFrom.
        return new ResourceSnapshot2();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super ResourceSnapshot2> typeClass()
    {
        return ResourceSnapshot2.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        ResourceSnapshot2 message = (ResourceSnapshot2)__message; 
        // Written as tag 10, 20, 30 in turn; a null field writes nothing.
        if(message.time != null)
             output.writeUInt64(10, message.time, false);
        if(message.count != null)
             output.writeUInt32(20, message.count, false);
        if(message.level != null)
             output.writeUInt32(30, message.level, false);
    }
    

}
