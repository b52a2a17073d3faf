/*
 * Carries an optional min and max, each an unsigned 32-bit varint, and an optional 64-bit total,
 * and is its own protostuff schema. Field numbers 10, 20 and 30 tie writeTo to mergeFrom. The
 * three values are independent, each read and written on its own. Unset values are skipped on
 * write and left untouched on merge, and Java serialization is delegated to GraphIOUtil's
 * delimited format.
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

public final class ScoreRange implements Message, Schema, Externalizable
{

    /**
     * Shared schema returned by cachedSchema.
     */
    static final ScoreRange schema = new ScoreRange();
    
    private Integer min;
    private Integer max;
    private Long total;
    
    /**
     * No-argument constructor, which Externalizable requires to be public.
     */
    public ScoreRange(){}
    
    // setters
    
    public final ScoreRange setMin(Integer min)
    {
        this.min = min;
        return this;
    }
    
    public final ScoreRange setMax(Integer max)
    {
        this.max = max;
        return this;
    }
    
    public final ScoreRange setTotal(Long total)
    {
        this.total = total;
        // Setters return this, as in new ScoreRange().setMin(1).setMax(9).setTotal(42L).
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // None of the three values is required.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new ScoreRange();
    }
    
    @Override
    public final String messageName()
    {
        return ScoreRange.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return ScoreRange.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return ScoreRange.class;
    }
    
    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }
    
    // field names are the field numbers written as strings
    @Override
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public final int getFieldNumber(String name)
    {
        // Reverses getFieldName: "10" gives 10, and a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        ScoreRange mess = (ScoreRange)message;
        // Each pass reads the next field number; 0 ends the message and returns.
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    mess.min = input.readUInt32();
                    break;
                case 20:
                    mess.max = input.readUInt32();
                    break;
                case 30:
                    // Total is the long-valued field, so it uses readUInt64 where min and max use
                    // readUInt32.
                    mess.total = input.readUInt64();
                    break;
                default:
                    // Numbers other than 10, 20 and 30 are handed to the input.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        ScoreRange mess = (ScoreRange)message;
        // Only non-null values are written. The check also keeps a null wrapper from being
        // unboxed, and false marks each field as non-repeated.
        if(mess.min != null)
            output.writeUInt32(10, mess.min, false);
        if(mess.max != null)
            output.writeUInt32(20, mess.max, false);
        if(mess.total != null)
            output.writeUInt64(30, mess.total, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Java serialization writes a length-delimited message using this class as the schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the delimited message into this new instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
