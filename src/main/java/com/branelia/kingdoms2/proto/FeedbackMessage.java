/*
 * Collects a player's feedback through chained setters and acts as its own protostuff schema.
 * writeTo writes the three strings that are set, and mergeFrom reads them back, with a later
 * record of a field overwriting an earlier one. The fields are private, and only writeTo reads
 * them.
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
 * Feedback from the player: title on field 10, content on field 20 and contact on field 30, all
 * strings. Serves as its own schema.
 */
public final class FeedbackMessage implements Message, Schema, Externalizable
{
    /**
     * Schema object returned by cachedSchema and used as the schema in the Java serialization
     * calls.
     */
    static final FeedbackMessage INSTANCE = new FeedbackMessage();

    private String title;
    private String content;
    private String contact;

    // setters

    public final FeedbackMessage setTitle(String title)
    {
        // Each setter returns this, so calls chain as new
        // FeedbackMessage().setTitle(t).setContent(c); passing null clears the field and keeps it
        // off the wire.
        this.title = title;
        return this;
    }

    public final FeedbackMessage setContent(String content)
    {
        this.content = content;
        return this;
    }

    public final FeedbackMessage setContact(String contact)
    {
        this.contact = contact;
        return this;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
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
        return new FeedbackMessage();
    }

    public final Class typeClass()
    {
        return FeedbackMessage.class;
    }

    public final String messageName()
    {
        return FeedbackMessage.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return FeedbackMessage.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        FeedbackMessage m = (FeedbackMessage) message;
        // Reads field numbers until 0 ends the message; a title sent twice keeps the second value,
        // since each case simply assigns.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.title = input.readString();
                    break;
                case 20:
                    m.content = input.readString();
                    break;
                case 30:
                    m.contact = input.readString();
                    break;
                default:
                    // Fields other than 10, 20 and 30 go to the input's handler and are not kept
                    // on this object.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        // An empty string is not null, so it is written and reads back as an empty string rather
        // than as absent.
        FeedbackMessage m = (FeedbackMessage) message;
        // Null fields are not written.
        if(m.title != null)
            output.writeString(10, m.title, false);
        if(m.content != null)
            output.writeString(20, m.content, false);
        if(m.contact != null)
            output.writeString(30, m.contact, false);
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Names are the field numbers as text; parseInt throws NumberFormatException for any other
     * name.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
