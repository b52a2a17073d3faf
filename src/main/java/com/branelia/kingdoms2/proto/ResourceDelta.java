/*
 * Holds an optional time and count and serializes itself with protostuff, doubling as its own
 * schema. time is a 64-bit unsigned varint under tag 10 and count a 32-bit one under tag 20.
 * writeTo emits only non-null fields, and mergeFrom reads tags until field number 0 and assigns
 * what it finds. Java serialization via readExternal and writeExternal goes through the same
 * methods in length-delimited form.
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

public final class ResourceDelta implements Message, Schema, Externalizable{
    
    /**
     * Shared schema object; writeTo and mergeFrom use the message argument, not DEFAULT's fields.
     */
    static final ResourceDelta DEFAULT = new ResourceDelta();
    /**
     * Declared before count and written first, at tag 10, though its setter comes second.
     */
    private Long time;
    private Integer count;
    public final ResourceDelta setCount(Integer count)
    {
        this.count = count;
        return this;
    }
    public final ResourceDelta setTime(Long time)
    {
        this.time = time;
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
     * Names are decimal tags, so "20" parses to 20; any non-numeric name makes parseInt throw.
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
        ResourceDelta message = (ResourceDelta)__message; 
        // Tag 0 ends the message; each recognized tag overwrites its field, so with tag 20 read
        // twice count holds the second value.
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
                    // Must stay the 64-bit reader to match writeUInt64 in writeTo; the 32-bit
                    // reader would not match what was written.
                    message.time = input.readUInt64();
        			break;
                	
                }
                case 20:
                {
                    message.count = input.readUInt32();
        			break;
                	
                }
                default:
                {
                    // Other tags are handed to the input's unknown-field handling and the loop
                    // goes on.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return ResourceDelta.class.getName();
    }
    
    public final String messageName()
    {
        return ResourceDelta.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        return new ResourceDelta();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super ResourceDelta> typeClass()
    {
        return ResourceDelta.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        // Writes length-delimited through GraphIOUtil with this as both message and schema, the
        // framing readExternal reads back.
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        ResourceDelta message = (ResourceDelta)__message; 
        // A null time or count writes nothing, so a reader sees it as absent, not as zero.
        if(message.time != null)
             output.writeUInt64(10, message.time, false);
        if(message.count != null)
             output.writeUInt32(20, message.count, false);
    }
    

}
