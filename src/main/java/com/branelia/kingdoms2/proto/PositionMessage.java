/*
 * Holds an optional x and y integer and serializes itself with protostuff, acting as both message
 * and its own schema. Setters fill the fields and return the instance for chaining. writeTo emits
 * each non-null field as an unsigned 32-bit varint under tag 10 for x and 20 for y. mergeFrom
 * reads those tags back into the same fields until the input reports field number 0. The
 * Externalizable methods route Java serialization through this same writeTo and mergeFrom pair in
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

public final class PositionMessage implements Message, Schema, Externalizable{
    
    /**
     * Shared schema returned by cachedSchema; the schema methods work only on the message passed
     * to them, not on DEFAULT's own fields.
     */
    static final PositionMessage DEFAULT = new PositionMessage();
    /**
     * Null means unset: writeTo skips a null field, so after a round trip into a fresh instance it
     * is still null.
     */
    private Integer x;
    private Integer y;
    public final PositionMessage setX(Integer x)
    {
        this.x = x;
        return this;
    }
    public final PositionMessage setY(Integer y)
    {
        this.y = y;
        return this;
    }
    public final Schema cachedSchema()
    {
        return DEFAULT;
    }
    
    /**
     * Field names are the decimal tag, so 20 becomes "20" and getFieldNumber parses it back; a
     * non-numeric name makes parseInt throw NumberFormatException.
     */
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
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
        PositionMessage message = (PositionMessage)__message; 
        // Merge semantics: a field absent from the input keeps its current value, and a tag seen
        // twice is overwritten, so the last occurrence wins.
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
                    message.x = input.readUInt32();
        			break;
                	
                }
                case 20:
                {
                    message.y = input.readUInt32();
        			break;
                	
                }
                default:
                {
                    // Any tag other than 10 or 20 goes to the input's unknown-field handling and
                    // the loop keeps reading.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return PositionMessage.class.getName();
    }
    
    public final String messageName()
    {
        return PositionMessage.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        return new PositionMessage();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        // Fills this instance from a length-delimited stream, the form writeExternal produces.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super PositionMessage> typeClass()
    {
        return PositionMessage.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        PositionMessage message = (PositionMessage)__message; 
        // Fields are written in ascending tag order, x at 10 before y at 20.
        if(message.x != null)
             output.writeUInt32(10, message.x, false);
        if(message.y != null)
             output.writeUInt32(20, message.y, false);
    }
    

}
