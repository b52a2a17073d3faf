/*
 * Wraps an Envelope on field 10, raw bytes on field 20 and an unsigned 64-bit timestamp on field
 * 30, exposed through getters that replace null with defaults. hasEnvelope lets callers tell a
 * missing envelope from the empty one that getEnvelope returns. mergeFrom reads fields until the
 * end marker, and writeTo writes only the non-null ones, handing the envelope to the schema from
 * Envelope.getSchema(). The static schema instance is returned by cachedSchema and serves all
 * instances, since the schema methods touch only their message argument.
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

public final class InfoMessage2 implements Message<InfoMessage2>, Schema<InfoMessage2>, Externalizable
{

    static final InfoMessage2 schema = new InfoMessage2();

    private Envelope info;
    private ByteString data;
    private Long timestamp;

    public InfoMessage2()
    {
        
    }
    
    // getters
    
    public boolean hasEnvelope()
    {
        // Needed because getEnvelope never returns null, so a null check on its result cannot
        // detect absence.
        return info != null;
    }
    
    public Envelope getEnvelope()
    {
        // The fresh Envelope is not stored, so changes made to it are lost on the next call.
        return info == null ? new Envelope() : info;
    }
    
    public ByteString getData()
    {
        // When no bytes were read, a library default ByteString is returned instead of null.
        return data == null ? ByteString.bytesDefaultValue("") : data;
    }
    
    public Long getTimestamp()
    {
        // Unset reads as 0L, the same as a sent zero.
        return timestamp == null ? 0L : timestamp;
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

    public Schema<InfoMessage2> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public InfoMessage2 newMessage()
    {
        return new InfoMessage2();
    }

    public Class<InfoMessage2> typeClass()
    {
        return InfoMessage2.class;
    }

    public String messageName()
    {
        return InfoMessage2.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return InfoMessage2.class.getName();
    }
    
    public boolean isInitialized(InfoMessage2 message)
    {
        return true;
    }

    public void mergeFrom(Input input, InfoMessage2 message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Merges into an existing envelope when present, so repeated field 10 entries
                    // combine rather than replace.
                    message.info = input.mergeObject(message.info, Envelope.getSchema());
                    break;
                case 20:
                    message.data = input.readBytes();
                    break;
                case 30:
                    // Stored as a signed Long, so wire values above Long.MAX_VALUE appear
                    // negative.
                    message.timestamp = input.readUInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, InfoMessage2 message) throws IOException
    {
        if(message.info != null)
            output.writeObject(10, message.info, Envelope.getSchema(), false);

        if(message.data != null)
            output.writeBytes(20, message.data, false);

        if(message.timestamp != null)
            output.writeUInt64(30, message.timestamp, false);
    }
    
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
