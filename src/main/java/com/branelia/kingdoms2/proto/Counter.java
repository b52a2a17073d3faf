/*
 * Carries an optional value, level and amount, where only amount uses a 64-bit varint and only
 * amount has a getter. Unset fields are skipped by writeTo, yet getAmount reports 0 when amount is
 * unset, so callers cannot tell an absent amount from an explicit zero through the getter even
 * though only the zero reaches the wire. mergeFrom decodes fields 10, 20 and 30 into a supplied
 * instance, and the Externalizable methods wrap both directions in a length-delimited stream.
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

/**
 * Serves as both the message and its own schema: an unsigned value on field 10, a level on field 20
 * and an unsigned 64-bit amount on field 30.
 */
public final class Counter implements Message, Schema, Externalizable
{
    static final Counter SCHEMA = new Counter();

    private Integer value;
    private Long amount;
    private Integer level;

    /**
     * Static route to the shared schema, the same object cachedSchema returns, for callers without
     * an instance.
     */
    public static Schema schema()
    {
        return SCHEMA;
    }

    public final Long getAmount()
    {
        // The int 0 and the Long are both promoted to long here, so an unset amount returns 0L
        // rather than null.
        return amount == null ? 0 : amount;
    }

    public final Counter setValue(Integer value)
    {
        this.value = value;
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
        Counter msg = (Counter)message;
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    msg.value = input.readUInt32();
                    break;
                case 20:
                    msg.level = input.readUInt32();
                    break;
                case 30:
                    // readUInt64 returns a signed long, so the largest unsigned value,
                    // 18446744073709551615, is stored as -1.
                    msg.amount = input.readUInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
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

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return Counter.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Counter msg = (Counter)message;
        // Each field is written only when non-null, in the order 10, 20, 30.
        if (msg.value != null)
            output.writeUInt32(10, msg.value, false);
        if (msg.level != null)
            output.writeUInt32(20, msg.level, false);
        if (msg.amount != null)
            output.writeUInt64(30, msg.amount, false);
    }
}
