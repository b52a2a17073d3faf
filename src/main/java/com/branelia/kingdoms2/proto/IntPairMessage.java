/*
 * Holds two optional integers and serializes them with protostuff, with the class acting as both
 * its own message and its own schema. writeTo emits each non-null field under tag 10 or 20, and
 * mergeFrom reads tags into a target object until the input reports field number 0. Java
 * serialization follows the same path through GraphIOUtil with length-delimited framing.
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

public final class IntPairMessage implements Message, Schema, Externalizable
{

    public static Schema getSchema()
    {
        // Returns the same shared object as cachedSchema, so both lookups yield one schema.
        return INSTANCE;
    }

    static final IntPairMessage INSTANCE = new IntPairMessage();

    /**
     * Null means the field is absent: writeTo leaves it out and getFirst reports 0 for it.
     */
    private Integer first;
    private Integer second;

    // getters

    public final Integer getFirst()
    {
        // An absent value and an explicit 0 both come back as 0, so callers cannot tell them apart
        // here.
        return first != null ? first : 0;
    }

    public final Integer getSecond()
    {
        return second != null ? second : 0;
    }

    // setters

    public final IntPairMessage setFirst(Integer first)
    {
        this.first = first;
        return this;
    }

    public final IntPairMessage setSecond(Integer second)
    {
        this.second = second;
        return this;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Passes this object as both message and schema, so fields missing from the stream stay as
        // they were.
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
        return new IntPairMessage();
    }

    public final Class typeClass()
    {
        return IntPairMessage.class;
    }

    public final String messageName()
    {
        return IntPairMessage.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return IntPairMessage.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        IntPairMessage m = (IntPairMessage) message;
        // readFieldNumber returns 0 once the message ends, which is the only way out of this loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                // A tag seen twice overwrites the earlier value: tag 10 carrying 3 and then 5
                // leaves first as 5.
                case 10:
                    m.first = Integer.valueOf(input.readUInt32());
                    break;
                case 20:
                    m.second = Integer.valueOf(input.readUInt32());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        IntPairMessage m = (IntPairMessage) message;

        // The false argument marks a single, non-repeated field, and the Integer is unboxed to int
        // here.
        if(m.first != null)
            output.writeUInt32(10, m.first, false);
        if(m.second != null)
            output.writeUInt32(20, m.second, false);
    }

    public final String getFieldName(int number)
    {
        // Names are the decimal tag numbers, so 10 maps to "10"; a non-numeric name makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
