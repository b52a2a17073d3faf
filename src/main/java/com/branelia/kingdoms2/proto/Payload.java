/*
 * Pairs an unsigned 64-bit total (tag 70) with a nested GroupMessage (tag 100), as a protostuff
 * message that is also its own schema, returned as DEFAULT by getSchema and cachedSchema.
 * mergeFrom reads tags until 0, keeps the last total and merges repeated info entries. writeTo
 * emits only the fields that are set. No field is required, so isInitialized always returns true.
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

public final class Payload implements Message, Schema, Externalizable
{

    static final Payload DEFAULT = new Payload();

    public static Schema getSchema()
    {
        return DEFAULT;
    }

    // fields

    private Long total;
    private GroupMessage info;

    public Long getTotal()
    {
        // Returns 0 when total is unset, so an absent total and a total sent as 0 look the same.
        return total == null ? 0L : total.longValue();
    }

    public GroupMessage getInfo()
    {
        // An unset info yields a fresh GroupMessage on each call that is not stored here, so
        // changes to it are lost.
        return info == null ? new GroupMessage() : info;
    }

    // schema methods

    public final Schema cachedSchema()
    {
        return DEFAULT;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        // Names are decimal tag strings, e.g. "70" gives 70; any other string throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Payload payload = (Payload)message;
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 70:
                    payload.total = Long.valueOf(input.readUInt64());
                    break;

                case 100:
                    payload.info = input.mergeObject(payload.info,
                            GroupMessage.getSchema());
                    break;

                default:
                    // Tags other than 70 and 100 go to the input and are not kept, so writeTo will
                    // not reproduce them.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return Payload.class.getName();
    }

    public final String messageName()
    {
        return Payload.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new Payload();
    }

    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final Class typeClass()
    {
        return Payload.class;
    }

    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Payload payload = (Payload)message;
        if (payload.total != null)
            output.writeUInt64(70, payload.total.longValue(), false);

        if (payload.info != null)
            output.writeObject(100, payload.info, GroupMessage.getSchema(),
                    false);
    }
}
