/*
 * Serializes one optional long with protostuff, with the class acting as its own schema. writeTo
 * writes the value as tag 10 only when it is non-null. mergeFrom sets it from each tag 10 until
 * field number 0. Java serialization uses the same schema through GraphIOUtil's delimited format.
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

public final class ULongMessage implements Message, Schema, Externalizable
{

    /**
     * Shared schema returned by cachedSchema; mergeFrom and writeTo modify only the message passed
     * to them.
     */
    static final ULongMessage INSTANCE = new ULongMessage();

    /**
     * Null is written as nothing and so reads back as null, not as 0.
     */
    private Long value;

    // setters

    public final ULongMessage setValue(Long value)
    {
        this.value = value;
        return this;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merging leaves value unchanged if the stream carries no tag 10.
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
        return new ULongMessage();
    }

    public final Class typeClass()
    {
        return ULongMessage.class;
    }

    public final String messageName()
    {
        return ULongMessage.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return ULongMessage.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        ULongMessage m = (ULongMessage) message;
        // Reads tags until readFieldNumber reports 0 for the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The primitive long is boxed; a second tag 10 replaces the first.
                    m.value = Long.valueOf(input.readUInt64());
                    break;
                default:
                    // Skips any tag other than 10 by handing it back to the input.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        ULongMessage m = (ULongMessage) message;

        // Written as a single field (false); omitting null keeps an unset value absent on the
        // wire.
        if(m.value != null)
            output.writeUInt64(10, m.value, false);
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        // Maps "10" back to tag 10; any non-numeric name throws NumberFormatException.
        return Integer.parseInt(name);
    }

}
