/*
 * Carries an optional min and max unsigned 32-bit value and is its own protostuff schema: min goes
 * on field 10, max on field 20, and writeTo omits either when null. mergeFrom decodes those
 * numbers into the instance it receives, and writeExternal and readExternal carry both steps
 * through a length-delimited stream for Java serialization.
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

public final class RangeInfo implements Message, Schema, Externalizable
{
    /**
     * Schema object shared through cachedSchema.
     */
    static final RangeInfo SCHEMA = new RangeInfo();

    private Integer min;
    private Integer max;

    /**
     * Sets the min field that travels as field 10.
     */
    public final RangeInfo setMinValue(Integer min)
    {
        this.min = min;
        return this;
    }

    /**
     * Sets the max field that travels as field 20.
     */
    public final RangeInfo setMaxValue(Integer max)
    {
        this.max = max;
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
        RangeInfo msg = (RangeInfo)message;
        int number;
        // A field number of 0 ends the loop; a field that repeats keeps the last value read.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    // An encoded value above 2147483647, such as 3000000000, is stored as the
                    // negative int -1294967296.
                    msg.min = input.readUInt32();
                    break;
                case 20:
                    msg.max = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return RangeInfo.class.getName();
    }

    public final String messageName()
    {
        return RangeInfo.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new RangeInfo();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return RangeInfo.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        RangeInfo msg = (RangeInfo)message;
        if (msg.min != null)
            output.writeUInt32(10, msg.min, false);
        if (msg.max != null)
            output.writeUInt32(20, msg.max, false);
    }
}
