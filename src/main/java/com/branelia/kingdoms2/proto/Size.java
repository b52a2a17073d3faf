/*
 * Carries an optional width and height as unsigned 32-bit values and doubles as its own protostuff
 * schema, mapping width to field 10 and height to field 20. writeTo writes only the set fields,
 * mergeFrom reads them into a supplied instance, and the Externalizable methods frame both in a
 * length-delimited stream.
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

public final class Size implements Message, Schema, Externalizable
{
    /**
     * Shared instance returned by cachedSchema; as a schema it acts on the message passed in.
     */
    static final Size SCHEMA = new Size();

    /**
     * Null marks the field unset and keeps it off the wire.
     */
    private Integer width;
    private Integer height;

    public final Size setWidth(Integer width)
    {
        this.width = width;
        return this;
    }

    public final Size setHeight(Integer height)
    {
        this.height = height;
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

    /**
     * Always true: no field is required, so a Size with neither dimension set still serializes.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Size msg = (Size)message;
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    msg.width = input.readUInt32();
                    break;
                case 20:
                    msg.height = input.readUInt32();
                    break;
                default:
                    // Any number other than 10 or 20 is passed to the input's unknown-field
                    // handling.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return Size.class.getName();
    }

    public final String messageName()
    {
        return Size.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new Size();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return Size.class;
    }

    /**
     * Writes this instance framed with a length prefix, using itself as the schema.
     */
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Size msg = (Size)message;
        if (msg.width != null)
            output.writeUInt32(10, msg.width, false);
        if (msg.height != null)
            output.writeUInt32(20, msg.height, false);
    }
}
