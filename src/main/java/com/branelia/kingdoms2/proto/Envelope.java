/*
 * Wraps a required sequence number with optional TextData and CityInfo parts, as a protostuff
 * message that acts as its own schema. sequence must be set: isInitialized reports false without
 * it, and writeTo throws UninitializedMessageException before writing anything. The has methods
 * let callers tell an absent part from the empty default that the getters return. Decoding merges
 * nested parts into existing ones and stops at tag 0.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Envelope implements Message, Schema, Externalizable
{

    static final Envelope DEFAULT = new Envelope();

    public static Schema getSchema()
    {
        return DEFAULT;
    }

    // fields

    private Integer sequence;
    private TextData detail;
    private CityInfo extra;

    public final boolean hasDetail()
    {
        // Use this instead of getDetail to test whether a detail is present, since getDetail never
        // returns null.
        return detail != null;
    }

    public final TextData getDetail()
    {
        // A missing detail yields a new TextData on each call, and it is not stored in this
        // envelope.
        return detail == null ? new TextData() : detail;
    }

    // schema methods

    public final Schema cachedSchema()
    {
        return DEFAULT;
    }

    public final boolean hasExtra()
    {
        return extra != null;
    }

    public final CityInfo getExtra()
    {
        return extra == null ? new CityInfo() : extra;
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
        // Only sequence, tag 10, is required; it has no getter and is set only by mergeFrom, so a
        // message decoded without tag 10 is reported incomplete.
        return ((Envelope)message).sequence != null;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Envelope envelope = (Envelope)message;
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    envelope.sequence = Integer.valueOf(input.readUInt32());
                    break;

                case 30:
                    // The new data is merged into any detail already present, so repeated tag-30
                    // entries combine rather than the last one replacing the first.
                    envelope.detail = input.mergeObject(
                            envelope.detail, TextData.getSchema());
                    break;

                case 50:
                    envelope.extra = input.mergeObject(envelope.extra,
                            CityInfo.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return Envelope.class.getName();
    }

    public final String messageName()
    {
        return Envelope.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new Envelope();
    }

    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final Class typeClass()
    {
        return Envelope.class;
    }

    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Envelope envelope = (Envelope)message;
        // This check comes first, so an envelope without a sequence writes no partial output.
        if (envelope.sequence == null)
            throw new UninitializedMessageException(envelope);
        output.writeUInt32(10, envelope.sequence.intValue(), false);

        if (envelope.detail != null)
            output.writeObject(30, envelope.detail, TextData.getSchema(), false);

        if (envelope.extra != null)
            output.writeObject(50, envelope.extra, CityInfo.getSchema(), false);
    }
}
