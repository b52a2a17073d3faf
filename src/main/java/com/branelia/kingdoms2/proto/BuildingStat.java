/*
 * Holds four optional unsigned values of one building and doubles as their protostuff schema.
 * mergeFrom fills the boxed fields from field numbers 10 to 40, writeTo writes only the ones that
 * are set, and the getters turn any unset field into 0. Java serialization reuses the same pair
 * through GraphIOUtil.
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
 * One building status: its BuildingStatus type on field 10, the start time in seconds on field 20,
 * the rate per hour on field 30 and the base value on field 40. Serves as its own schema.
 */
public final class BuildingStat implements Message, Schema, Externalizable
{
    /**
     * Shared schema instance returned by getSchema and cachedSchema; it is not used to hold data.
     */
    static final BuildingStat SCHEMA = new BuildingStat();

    /**
     * Boxed so that an unset field stays null and is left off the wire; the getters hide that null
     * from callers.
     */
    private Integer type;
    private Integer startTime;
    private Integer rate;
    private Integer base;

    /**
     * Static access to the schema for code that nests this message, with no instance needed.
     */
    public static Schema getSchema()
    {
        return SCHEMA;
    }

    // Unset fields read as 0.

    public final Integer getType()
    {
        // Because a boxed 0 comes back when the field is unset, callers cannot tell an unset type
        // from a written 0.
        return type == null ? 0 : type;
    }

    public final Integer getStartTime()
    {
        return startTime == null ? 0 : startTime;
    }

    public final Integer getRate()
    {
        return rate == null ? 0 : rate;
    }

    public final Integer getBase()
    {
        return base == null ? 0 : base;
    }

    public final Schema cachedSchema()
    {
        return SCHEMA;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Field names are plain numbers; any other name makes parseInt throw NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        BuildingStat msg = (BuildingStat)message;
        int number;
        // Field number 0 marks the end of the message; a repeated field keeps its last value.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    // readUInt32 yields a Java int, so a wire value above 2147483647 arrives
                    // negative: 4294967295 reads as -1.
                    msg.type = input.readUInt32();
                    break;
                case 20:
                    msg.startTime = input.readUInt32();
                    break;
                case 30:
                    msg.rate = input.readUInt32();
                    break;
                case 40:
                    msg.base = input.readUInt32();
                    break;
                default:
                    // Unknown field numbers are passed to the input's handler.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return BuildingStat.class.getName();
    }

    public final String messageName()
    {
        return BuildingStat.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new BuildingStat();
    }

    /**
     * Merges a length-delimited graph stream into this object, so a field that is already set
     * keeps its value unless the stream carries that field.
     */
    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return BuildingStat.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        // A 0 that was set is still written, unlike a null; the false flag marks each field as a
        // single value.
        BuildingStat msg = (BuildingStat)message;
        // Null fields are not written, so they read back as null.
        if (msg.type != null)
            output.writeUInt32(10, msg.type, false);
        if (msg.startTime != null)
            output.writeUInt32(20, msg.startTime, false);
        if (msg.rate != null)
            output.writeUInt32(30, msg.rate, false);
        if (msg.base != null)
            output.writeUInt32(40, msg.base, false);
    }
}
