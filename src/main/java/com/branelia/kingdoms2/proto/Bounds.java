/*
 * Carries an optional low and high unsigned 32-bit value and acts as its own protostuff schema, so
 * one class supplies the data, the field numbering and the encode and decode steps. writeTo emits
 * each set field, low as field 10 and high as field 20, and mergeFrom reads them back into the
 * instance it is given. Java serialization routes through writeExternal and readExternal, which
 * wrap those two methods in a length-delimited stream.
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

public final class Bounds implements Message, Schema, Externalizable
{
    /**
     * Shared instance handed out by cachedSchema; used as a schema it works on the message
     * argument, not on its own fields.
     */
    static final Bounds SCHEMA = new Bounds();

    /**
     * Null means unset, and writeTo then omits field 10 entirely.
     */
    private Integer low;
    private Integer high;

    public final Bounds setLow(Integer low)
    {
        this.low = low;
        return this;
    }

    public final Bounds setHigh(Integer high)
    {
        this.high = high;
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
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Bounds msg = (Bounds)message;
        int number;
        // readFieldNumber returns 0 at the end of the message; a field repeated in the input keeps
        // its last value.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    msg.low = input.readUInt32();
                    break;
                case 20:
                    msg.high = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return Bounds.class.getName();
    }

    public final String messageName()
    {
        return Bounds.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new Bounds();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return Bounds.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Bounds msg = (Bounds)message;
        if (msg.low != null)
            output.writeUInt32(10, msg.low, false);
        if (msg.high != null)
            output.writeUInt32(20, msg.high, false);
    }
}
