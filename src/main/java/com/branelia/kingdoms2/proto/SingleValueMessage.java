/*
 * Wraps one optional integer and serializes it with protostuff, the class serving as its own
 * schema. writeTo writes value as an unsigned 32-bit varint under tag 10 when it is non-null, and
 * mergeFrom reads tags until field number 0, storing tag 10 and handing any other tag to the
 * input's unknown-field handling. readExternal and writeExternal reuse the same pair for Java
 * serialization in delimited form.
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

public final class SingleValueMessage implements Message, Schema, Externalizable{
    
    /**
     * Schema instance shared by all messages of this class; the schema methods use only the
     * message argument.
     */
    static final SingleValueMessage DEFAULT = new SingleValueMessage();
    /**
     * Null marks an unset value: writeTo then writes nothing, and the message body is empty.
     */
    private Integer value;
    public final SingleValueMessage setValue(Integer value)
    {
        this.value = value;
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
     * Converts a decimal name back to a tag, e.g. "10" to 10; non-numeric input throws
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
        SingleValueMessage message = (SingleValueMessage)__message; 
        // Tag 0 returns; if tag 10 occurs more than once, the last value read is the one kept.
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
                    message.value = input.readUInt32();
        			break;
                	
                }
                default:
                {
                    // Any tag but 10 is handed to the input's unknown-field handling, and reading
                    // continues.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return SingleValueMessage.class.getName();
    }
    
    public final String messageName()
    {
        return SingleValueMessage.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        return new SingleValueMessage();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        // Merges into this instance from the length-delimited form that writeExternal writes.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super SingleValueMessage> typeClass()
    {
        return SingleValueMessage.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        SingleValueMessage message = (SingleValueMessage)__message; 
        // Unboxes value for writeUInt32; the null check before it keeps an unset value off the
        // wire.
        if(message.value != null)
             output.writeUInt32(10, message.value, false);
    }
    

}
