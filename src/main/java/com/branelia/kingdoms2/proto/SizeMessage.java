/*
 * Holds an optional width and height and serializes itself with protostuff, acting as its own
 * schema. Each non-null field is written by writeTo as an unsigned 32-bit varint, width under tag
 * 10 and height under tag 20. mergeFrom loops over the input's tags until field number 0,
 * assigning recognized ones and passing others to the input's unknown-field handling. Java
 * serialization goes through readExternal and writeExternal, which wrap the same pair in
 * length-delimited form.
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

public final class SizeMessage implements Message, Schema, Externalizable{
    
    /**
     * Returned by cachedSchema; writeTo and mergeFrom never read or write DEFAULT's own fields.
     */
    static final SizeMessage DEFAULT = new SizeMessage();
    /**
     * No check is made on width or height; either may be null or any int value.
     */
    private Integer width;
    private Integer height;
    public final SizeMessage setWidth(Integer width)
    {
        this.width = width;
        return this;
    }
    public final SizeMessage setHeight(Integer height)
    {
        this.height = height;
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
     * Parses a decimal tag name such as "20" to 20; a non-numeric name throws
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
        SizeMessage message = (SizeMessage)__message; 
        // Merge semantics: fields absent from the input are left as they were, so merging only a
        // width into an instance keeps its height.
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
                    message.width = input.readUInt32();
        			break;
                	
                }
                case 20:
                {
                    message.height = input.readUInt32();
        			break;
                	
                }
                default:
                {
                    // Unknown tags are passed to the input's handler and the loop continues to the
                    // next tag.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return SizeMessage.class.getName();
    }
    
    public final String messageName()
    {
        return SizeMessage.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        return new SizeMessage();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super SizeMessage> typeClass()
    {
        return SizeMessage.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        // Length-delimited output through GraphIOUtil, with this as both message and schema;
        // readExternal reads it back.
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        SizeMessage message = (SizeMessage)__message; 
        // Width goes out before height, matching tag order 10 then 20; null fields are skipped.
        if(message.width != null)
             output.writeUInt32(10, message.width, false);
        if(message.height != null)
             output.writeUInt32(20, message.height, false);
    }
    

}
