/*
 * Holds two optional integers and serializes them with protostuff, implementing both message and
 * schema in one class. writeTo writes first as tag 10 and second as tag 20 when they are non-null,
 * as unsigned 32-bit values. mergeFrom sets the matching field on the target for each tag until
 * field number 0. Java serialization reuses both through GraphIOUtil with length-delimited
 * framing.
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

public final class UIntPairMessage implements Message, Schema, Externalizable
{

    /**
     * The schema object for this type; the schema methods change only their message argument.
     */
    static final UIntPairMessage INSTANCE = new UIntPairMessage();

    /**
     * Null means absent: writeTo omits it and a read leaves it null.
     */
    private Integer first;
    private Integer second;

    // setters

    public final UIntPairMessage setFirst(Integer first)
    {
        this.first = first;
        return this;
    }

    public final UIntPairMessage setSecond(Integer second)
    {
        this.second = second;
        return this;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the stream into this newly constructed object, using it as both message and
        // schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage()
    {
        return new UIntPairMessage();
    }

    public final Class typeClass()
    {
        return UIntPairMessage.class;
    }

    public final String messageName()
    {
        return UIntPairMessage.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return UIntPairMessage.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        UIntPairMessage m = (UIntPairMessage) message;
        // readFieldNumber returns 0 at the end of the message, which is the only exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The last tag 10 wins: values 1 then 4 leave first as 4.
                    m.first = Integer.valueOf(input.readUInt32());
                    break;
                case 20:
                    m.second = Integer.valueOf(input.readUInt32());
                    break;
                default:
                    // Unknown tags are skipped by the input so the loop can read the remaining
                    // fields.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        UIntPairMessage m = (UIntPairMessage) message;

        // false marks tag 10 as a single, non-repeated value; the Integer is unboxed here.
        if(m.first != null)
            output.writeUInt32(10, m.first, false);
        if(m.second != null)
            output.writeUInt32(20, m.second, false);
    }

    public final String getFieldName(int number)
    {
        // Tag numbers double as names: 20 becomes "20", and getFieldNumber parses it back.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
