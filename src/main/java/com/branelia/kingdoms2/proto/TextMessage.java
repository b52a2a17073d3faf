/*
 * Holds a text string on field 10, a byte payload on field 20 and an unsigned 64-bit timestamp on
 * field 30. Fields are filled through chained setters and written by writeTo, which skips null
 * fields. mergeFrom reads fields until readFieldNumber returns 0, overwriting on repeats and
 * passing unknown numbers to handleUnknownField. The class is its own schema: the static instance
 * returned by cachedSchema handles all instances because both schema methods act on the message
 * given. readExternal and writeExternal wrap the same encoding in a length-delimited frame for
 * Java serialization.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class TextMessage implements Message<TextMessage>, Schema<TextMessage>, Externalizable
{

    static final TextMessage schema = new TextMessage();

    private String text;
    private ByteString data;
    private Long timestamp;

    public TextMessage()
    {
        
    }

    // setters
    
    public TextMessage setText(String text)
    {
        // A null value leaves field 10 off the wire.
        this.text = text;
        return this;
    }
    
    public TextMessage setData(ByteString data)
    {
        // A null value leaves field 20 off the wire.
        this.data = data;
        return this;
    }
    
    public TextMessage setTimestamp(Long timestamp)
    {
        // Stored as a signed Long, so values above Long.MAX_VALUE would read back negative.
        this.timestamp = timestamp;
        return this;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited stream into this instance; fields not in the stream keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    public Schema<TextMessage> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public TextMessage newMessage()
    {
        return new TextMessage();
    }

    public Class<TextMessage> typeClass()
    {
        return TextMessage.class;
    }

    public String messageName()
    {
        return TextMessage.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return TextMessage.class.getName();
    }
    
    public boolean isInitialized(TextMessage message)
    {
        // Every field is optional, so any mix of nulls is accepted.
        return true;
    }

    public void mergeFrom(Input input, TextMessage message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.text = input.readString();
                    break;
                case 20:
                    // readBytes yields a ByteString, the library's immutable byte wrapper.
                    message.data = input.readBytes();
                    break;
                case 30:
                    // A wire value above Long.MAX_VALUE arrives as a negative Long.
                    message.timestamp = input.readUInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, TextMessage message) throws IOException
    {
        if(message.text != null)
            output.writeString(10, message.text, false);

        if(message.data != null)
            output.writeBytes(20, message.data, false);

        // false marks a single, non-repeated field.
        if(message.timestamp != null)
            output.writeUInt64(30, message.timestamp, false);
    }
    
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        // Non-numeric names throw NumberFormatException.
        return Integer.parseInt(name);
    }
    
}
