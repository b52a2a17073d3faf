/*
 * Carries an optional x and y unsigned 32-bit pair and is its own protostuff schema: writeTo puts
 * x on field 10 and y on field 20 when set, mergeFrom decodes them into the given instance, and
 * writeExternal and readExternal run the same pair through a length-delimited stream for Java
 * serialization.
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

public final class Coords implements Message, Schema, Externalizable
{
    /**
     * Schema object shared by every caller of cachedSchema; its own x and y are not the values
     * being read or written.
     */
    static final Coords SCHEMA = new Coords();

    private Integer x;
    private Integer y;

    public final Coords setX(Integer x)
    {
        this.x = x;
        return this;
    }

    public final Coords setY(Integer y)
    {
        this.y = y;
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
        Coords msg = (Coords)message;
        int number;
        // Fields absent from the input leave msg's earlier x or y in place, since nothing is reset
        // before merging.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    // readUInt32 yields a Java int, so an encoded value above 2147483647, such as
                    // 4294967295, is stored as -1.
                    msg.x = input.readUInt32();
                    break;
                case 20:
                    msg.y = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return Coords.class.getName();
    }

    public final String messageName()
    {
        return Coords.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new Coords();
    }

    /**
     * Merges into this instance, so a reused object keeps any field the stream lacks.
     */
    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return Coords.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Coords msg = (Coords)message;
        if (msg.x != null)
            output.writeUInt32(10, msg.x, false);
        if (msg.y != null)
            output.writeUInt32(20, msg.y, false);
    }
}
