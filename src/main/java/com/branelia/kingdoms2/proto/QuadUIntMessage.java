/*
 * Carries four optional unsigned ints and is its own protostuff schema. Chained setters fill the
 * boxed fields, writeTo sends each set value under 10, 20, 30 or 40, and mergeFrom assigns them
 * back, so a value left null before sending stays null on the reading side. Java serialization
 * takes the same route through GraphIOUtil.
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
 * Serves as both the message and its own schema: four unsigned values on fields 10 to 40.
 */
public final class QuadUIntMessage implements Message, Schema, Externalizable
{
    /**
     * Shared schema instance returned by cachedSchema; it is not used to hold data.
     */
    static final QuadUIntMessage SCHEMA = new QuadUIntMessage();

    /**
     * Null means unset and is never written; in this class only writeTo reads these fields.
     */
    private Integer firstValue;
    private Integer secondValue;
    private Integer thirdValue;
    private Integer fourthValue;

    /**
     * Returns this for chaining: setFirstValue(1).setSecondValue(2) leaves the third and fourth
     * null, so only fields 10 and 20 go out.
     */
    public final QuadUIntMessage setFirstValue(Integer firstValue)
    {
        this.firstValue = firstValue;
        return this;
    }

    public final QuadUIntMessage setSecondValue(Integer secondValue)
    {
        this.secondValue = secondValue;
        return this;
    }

    public final QuadUIntMessage setThirdValue(Integer thirdValue)
    {
        this.thirdValue = thirdValue;
        return this;
    }

    public final QuadUIntMessage setFourthValue(Integer fourthValue)
    {
        this.fourthValue = fourthValue;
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

    /**
     * Numbers double as names; parseInt rejects any other name with NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * Nothing is required, so every instance is reported complete.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        QuadUIntMessage msg = (QuadUIntMessage)message;
        int number;
        // Field number 0 marks the end of the message; a repeated field keeps its last value.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    // A Java int receives the unsigned value, so 3000000000 on the wire reads as
                    // -1294967296.
                    msg.firstValue = input.readUInt32();
                    break;
                case 20:
                    msg.secondValue = input.readUInt32();
                    break;
                case 30:
                    msg.thirdValue = input.readUInt32();
                    break;
                case 40:
                    msg.fourthValue = input.readUInt32();
                    break;
                default:
                    // Unknown field numbers are passed to the input's handler.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return QuadUIntMessage.class.getName();
    }

    public final String messageName()
    {
        return QuadUIntMessage.class.getSimpleName();
    }

    /**
     * Gives the codec a fresh empty message to fill, with all four values null.
     */
    public final Object newMessage()
    {
        return new QuadUIntMessage();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        // The stream is merged into this object, so any value the stream does not carry keeps what
        // the field already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return QuadUIntMessage.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        // A negative int is written in its unsigned 32-bit form: -1 goes out as 4294967295 and
        // reads back as -1.
        QuadUIntMessage msg = (QuadUIntMessage)message;
        // Null values are left out, so an unset value reads back as null.
        if (msg.firstValue != null)
            output.writeUInt32(10, msg.firstValue, false);
        if (msg.secondValue != null)
            output.writeUInt32(20, msg.secondValue, false);
        if (msg.thirdValue != null)
            output.writeUInt32(30, msg.thirdValue, false);
        if (msg.fourthValue != null)
            output.writeUInt32(40, msg.fourthValue, false);
    }
}
