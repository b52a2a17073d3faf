/*
 * Pairs an optional string name with an optional unsigned 32-bit value and serves as its own
 * protostuff schema; name travels as field 10 and value as field 20. writeTo skips whichever is
 * null, mergeFrom fills a supplied instance from the input, and the Externalizable pair wraps both
 * in a length-delimited stream.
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

public final class NameValue implements Message, Schema, Externalizable
{
    /**
     * Shared schema returned by cachedSchema.
     */
    static final NameValue SCHEMA = new NameValue();

    /**
     * Field 10 here is a string, so it is read with readString and written with writeString.
     */
    private String name;
    private Integer value;

    public final NameValue setValue(Integer value)
    {
        this.value = value;
        return this;
    }

    public final NameValue setName(String name)
    {
        this.name = name;
        return this;
    }

    public final Schema cachedSchema()
    {
        return SCHEMA;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        // Inverse of getFieldName: "20" maps back to 20, and a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        NameValue msg = (NameValue)message;
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    msg.name = input.readString();
                    break;
                case 20:
                    // readUInt32 yields an int, so an encoded 4294967295 arrives as -1.
                    msg.value = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return NameValue.class.getName();
    }

    public final String messageName()
    {
        return NameValue.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new NameValue();
    }

    /**
     * Merges into this instance, leaving any field absent from the stream at its prior value.
     */
    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return NameValue.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        NameValue msg = (NameValue)message;
        if (msg.name != null)
            output.writeString(10, msg.name, false);
        if (msg.value != null)
            output.writeUInt32(20, msg.value, false);
    }
}
