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
 * Serves as both the message and its own schema, holding a single unsigned value on field 10.
 */
public final class Counter implements Message, Schema, Externalizable
{
    /**
     * Shared schema instance returned by cachedSchema; it is not used to hold data.
     */
    static final Counter SCHEMA = new Counter();

    private Integer value;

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
        // Field number 0 marks the end of the message; if field 10 appears more than once, only
        // the last value is kept.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    msg.value = input.readUInt32();
                    break;
                default:
                    // Unknown field numbers are passed to the input's handler.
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
        // A null value writes no fields at all, so the message reads back with value null.
        if (msg.value != null)
            output.writeUInt32(10, msg.value, false);
    }
}
