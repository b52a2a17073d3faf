/*
 * Carries an optional long and an optional int through protostuff, with the class serving as both
 * message and schema. writeTo puts the long under tag 10 and the int under tag 20, skipping nulls,
 * and mergeFrom copies tags into the given object until readFieldNumber yields 0. readExternal and
 * writeExternal route Java serialization through the same schema using length-delimited framing.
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

public final class LongIntRecordFour implements Message, Schema, Externalizable
{

    /**
     * Shared schema object. The schema methods change only the message passed to them, never this
     * instance's own fields.
     */
    static final LongIntRecordFour INSTANCE = new LongIntRecordFour();

    /**
     * Null marks an absent field, which writeTo omits from the output.
     */
    private Long longValue;
    private Integer intValue;

    // setters

    public final LongIntRecordFour setLongValue(Long longValue)
    {
        this.longValue = longValue;
        return this;
    }

    public final LongIntRecordFour setIntValue(Integer intValue)
    {
        this.intValue = intValue;
        return this;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Java serialization builds the object with the no-arg constructor, then this merges the
        // delimited bytes into it.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage()
    {
        return new LongIntRecordFour();
    }

    public final Class typeClass()
    {
        return LongIntRecordFour.class;
    }

    public final String messageName()
    {
        return LongIntRecordFour.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return LongIntRecordFour.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        LongIntRecordFour m = (LongIntRecordFour) message;
        // Loops until field number 0 marks the end of the message; tags may arrive in any order.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A repeated tag 10 replaces the earlier value, so the last occurrence wins.
                    m.longValue = Long.valueOf(input.readUInt64());
                    break;
                case 20:
                    m.intValue = Integer.valueOf(input.readUInt32());
                    break;
                default:
                    // Lets the input skip a tag this schema does not know, so extra fields do not
                    // stop the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        LongIntRecordFour m = (LongIntRecordFour) message;

        // The tags written here must match the cases in mergeFrom, or encoded data will not read
        // back.
        if(m.longValue != null)
            output.writeUInt64(10, m.longValue, false);
        if(m.intValue != null)
            output.writeUInt32(20, m.intValue, false);
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        // Reverses getFieldName: "20" becomes 20, and any non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

}
