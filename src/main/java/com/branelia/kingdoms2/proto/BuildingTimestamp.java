/*
 * Carries one optional unsigned 64-bit timestamp under tag 10 and converts it to and from the
 * protostuff wire form. The class acts as its own schema through a shared static instance. Reading
 * fills the field from the tags, and writing emits it only when it is set.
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

public final class BuildingTimestamp implements Message, Schema, Externalizable
{


    public BuildingTimestamp()
    {
        
    }
    
    // java serialization

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Java deserialization merges a delimited protostuff message into this instance, using
        // itself as schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    @Override
    public final Object newMessage()
    {
        return new BuildingTimestamp();
    }
    
    @Override
    public final Class typeClass()
    {
        return BuildingTimestamp.class;
    }
    
    @Override
    public final String messageName()
    {
        return BuildingTimestamp.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return BuildingTimestamp.class.getName();
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        // Returns true because the timestamp is optional, so a message without it is still valid
        // to write.
        return true;
    }

    @Override
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    @Override
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    @Override
    public final void mergeFrom(Input input, Object obj) throws IOException
    {
        BuildingTimestamp message = (BuildingTimestamp) obj;
        // Reads tags until 0 ends the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The unsigned 64-bit value goes into a Long, so values above Long.MAX_VALUE
                    // appear negative. A repeated tag keeps the last value.
                    message.timestamp = input.readUInt64();
                    break;
                default:
                    // Other tags are consumed and ignored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public final void writeTo(Output output, Object obj) throws IOException
    {
        BuildingTimestamp message = (BuildingTimestamp) obj;
        // A null timestamp writes an empty message, which reads back with the timestamp still
        // null.
        if(message.timestamp != null)
            output.writeUInt64(10, message.timestamp, false);
    }

    public static Schema getSchema()
    {
        return schema;
    }

    /**
     * Shared singleton returned by getSchema and cachedSchema.
     */
    static final BuildingTimestamp schema
        = new BuildingTimestamp();

    private Long timestamp;
}
