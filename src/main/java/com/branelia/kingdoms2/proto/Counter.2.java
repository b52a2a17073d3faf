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

/**
 * Protostuff message acting as its own schema; defaultInstance is shared and must stay empty.
 */
public final class Counter implements Message,Schema,Externalizable
{

    

    public static Schema schema()
    {
        return defaultInstance;
    }


    static final Counter defaultInstance = new Counter();
    
    
    private Long amount;
    private Integer level;
    
    
    public Counter()
    {
        
    }
    
    // getters

    public final Long getAmount()
    {
        // A missing amount reads as 0, which looks the same as a stored zero.
        return amount == null ? 0 : amount;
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
        return Integer.parseInt(name);
    }

   
    public final boolean isInitialized(Object message)
    {
        return true;
    }

   
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Counter m = (Counter)message;
        // Reads until field number 0 ends the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // amount is an unsigned 64-bit value in a signed Long; very large values turn
                    // negative.
                    m.amount = input.readUInt64();
                    break;
                }
                case 20:
                {
                    m.level = input.readUInt32();
                    break;
                }

                default:
                {
                    // Unrecognised field numbers are skipped without error.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }

   
    public final String messageFullName()
    {
        return Counter.class.getName();
    }

   
    public final String messageName()
    {
        return Counter.class.getSimpleName();
    }

   
    public final Object newMessage()
    {
        return new Counter();
    }

   
    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

   
    public final Class typeClass()
    {
        return Counter.class;
    }

    
    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

   
    public final void writeTo(Output output, Object message) throws IOException
    {
        Counter m = (Counter)message;
        
        // Field numbers 10 and 20 must match those read in mergeFrom.
        if(m.amount != null)
            output.writeUInt64(10, m.amount, false);
        if(m.level != null)
            output.writeUInt32(20, m.level, false);
    }
    
    
}
