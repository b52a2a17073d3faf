/*
 * Protostuff message holding two optional unsigned 32-bit bounds, min under tag 10 and max under
 * tag 20, and serving as its own Schema through the shared defaultInstance. mergeFrom reads tags
 * until the end marker, and writeTo writes whichever bound is set. Java serialization in
 * readExternal and writeExternal goes through GraphIOUtil's delimited format with this object as
 * both message and schema. Nothing checks that min is at most max.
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

public final class Range implements Message,Schema,Externalizable
{


    public static Schema schema()
    {
        return defaultInstance;
    }


    static final Range defaultInstance = new Range();
    
    
    private Integer min;
    private Integer max;
    
    
    public Range()
    {
        
    }
    
    // getters
    
    public final Integer getMin()
    {
        // An unset min reads as 0, so callers cannot tell it from an explicit 0.
        return min == null ? 0 : min;
    }
    
    public final Schema cachedSchema()
    {
        return defaultInstance;
    }

   
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

   
    public final int getFieldNumber(String name)
    {
        // The tag number doubles as the field name, so "10" gives 10 and a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

   
    public final boolean isInitialized(Object message)
    {
        return true;
    }

   
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Range m = (Range)message;
        // The loop returns when readFieldNumber yields 0; tags other than 10 and 20 are passed to
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // readUInt32 returns a Java int, so a wire value of 2^31 or more is stored as
                    // a negative number; a later tag-10 value overwrites an earlier one.
                    m.min = input.readUInt32();
                    break;
                }
                case 20:
                {
                    m.max = input.readUInt32();
                    break;
                }
                
                default:
                {
                    input.handleUnknownField(number, this);
                }
            }
        }
    }

   
    public final String messageFullName()
    {
        return Range.class.getName();
    }

   
    public final String messageName()
    {
        return Range.class.getSimpleName();
    }

   
    public final Object newMessage()
    {
        return new Range();
    }

   
    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

   
    public final Class typeClass()
    {
        return Range.class;
    }

    
    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

   
    public final void writeTo(Output output, Object message) throws IOException
    {
        Range m = (Range)message;
        
        // Bounds left null are not written, so after a round trip they are still null rather than
        // 0.
        if(m.min != null)
            output.writeUInt32(10, m.min, false);
        if(m.max != null)
            output.writeUInt32(20, m.max, false);
    }
    
}
