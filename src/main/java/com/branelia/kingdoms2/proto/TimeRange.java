/*
 * Holds three optional unsigned 32-bit values, begin, end and interval, and serializes them with
 * protostuff. The class is its own schema: mergeFrom assigns field 10, 20 or 30 on the target
 * message until the input reports field 0, and writeTo writes each value that is non-null. Java
 * serialization routes through GraphIOUtil, with this object as message and schema.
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

public final class TimeRange implements Message, Schema, Externalizable
{

    public static Schema schema()
    {
        return instance;
    }

    /**
     * Shared schema returned by schema() and cachedSchema(). mergeFrom and writeTo read and write
     * only the message argument, not this instance.
     */
    static final TimeRange instance = new TimeRange();

    /**
     * Null means the value was never set or read. No relation between begin, end and interval is
     * checked anywhere in this class.
     */
    private Integer begin;
    private Integer end;
    private Integer interval;

    /**
     * Public no-argument constructor, which Externalizable and newMessage both require. All three
     * fields start null.
     */
    public TimeRange()
    {

    }

    // getters

    // begin

    public Integer getBegin()
    {
        // A null begin reads as 0, so callers cannot tell an absent begin from an explicit 0.
        return begin == null ? 0 : begin;
    }

    // end

    public Integer getEnd()
    {
        return end == null ? 0 : end;
    }

    // interval

    public Integer getInterval()
    {
        return interval == null ? 0 : interval;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return instance;
    }

    // schema methods

    public Object newMessage()
    {
        return new TimeRange();
    }

    public String messageName()
    {
        return TimeRange.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TimeRange.class.getName();
    }

    public Class typeClass()
    {
        return TimeRange.class;
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException
    {
        TimeRange result = (TimeRange) message;

        int number;
        while (true)
        {
            // Field number 0 ends the message. A field that appears twice keeps its last value.
            switch (number = input.readFieldNumber(this))
            {
                case 0:
                    return;
                case 10:
                    // readUInt32 returns an int, so a wire value of 4294967295 is stored as -1.
                    result.begin = input.readUInt32();
                    break;
                case 20:
                    result.end = input.readUInt32();
                    break;
                case 30:
                    result.interval = input.readUInt32();
                    break;
                default:
                    // Unknown fields are passed to the input's handler and are not retained by
                    // this class.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException
    {
        TimeRange message2 = (TimeRange) message;

        // Only null is skipped, so a begin of 0 set by a caller is still written and reads back as
        // 0 rather than absent.
        if (message2.begin != null)
            output.writeUInt32(10, message2.begin, false);

        if (message2.end != null)
            output.writeUInt32(20, message2.end, false);

        if (message2.interval != null)
            output.writeUInt32(30, message2.interval, false);
    }

    /**
     * Field names are the decimal numbers, for example 30 gives "30".
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }


    /**
     * Reverse mapping. A name such as "interval" throws NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }


}
