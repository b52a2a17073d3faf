/*
 * Carries four optional fields, an unsigned 32-bit amount and limit and a string label and detail,
 * and is its own protostuff schema. Fields are numbered 10, 20, 30, 40 in the order amount, label,
 * limit, detail, and writeTo emits them in that order, skipping nulls. mergeFrom reads them back
 * into a supplied instance, and writeExternal and readExternal wrap both directions in a
 * length-delimited stream for Java serialization.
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

public final class StatRecord implements Message, Schema, Externalizable
{
    /**
     * Shared schema object from cachedSchema; reads and writes touch the message argument, not its
     * fields.
     */
    static final StatRecord SCHEMA = new StatRecord();

    private Integer amount;
    private String label;
    private Integer limit;
    private String detail;

    /**
     * Each setter returns this, so a record can be built in one chained expression.
     */
    public final StatRecord setAmount(Integer amount)
    {
        this.amount = amount;
        return this;
    }

    public final StatRecord setLabel(String label)
    {
        this.label = label;
        return this;
    }

    public final StatRecord setLimit(Integer limit)
    {
        this.limit = limit;
        return this;
    }

    public final StatRecord setDetail(String detail)
    {
        this.detail = detail;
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
        StatRecord msg = (StatRecord)message;
        int number;
        // Runs until readFieldNumber returns 0; fields missing from the input keep msg's earlier
        // values, and a repeated field keeps the last one read.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    // readUInt32 gives a signed int, so an encoded 4294967295 becomes -1.
                    msg.amount = input.readUInt32();
                    break;
                case 20:
                    // Fields 20 and 40 are strings, so they take readString rather than
                    // readUInt32.
                    msg.label = input.readString();
                    break;
                case 30:
                    msg.limit = input.readUInt32();
                    break;
                case 40:
                    msg.detail = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return StatRecord.class.getName();
    }

    public final String messageName()
    {
        return StatRecord.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new StatRecord();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return StatRecord.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        StatRecord msg = (StatRecord)message;
        if (msg.amount != null)
            output.writeUInt32(10, msg.amount, false);
        if (msg.label != null)
            output.writeString(20, msg.label, false);
        if (msg.limit != null)
            output.writeUInt32(30, msg.limit, false);
        if (msg.detail != null)
            output.writeString(40, msg.detail, false);
    }
}
