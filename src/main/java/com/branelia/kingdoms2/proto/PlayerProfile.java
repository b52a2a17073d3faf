/*
 * Pairs an info message with a detail message and serializes both with protostuff, with the class
 * serving as its own schema through the shared SCHEMA instance. writeTo emits each nested message
 * under its tag only when it is set. mergeFrom reads tags in a loop and merges each sub-message
 * into the field's current value. readExternal and writeExternal route Java serialization through
 * the same schema.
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

public final class PlayerProfile implements Message, Schema, Externalizable
{
    static final PlayerProfile SCHEMA = new PlayerProfile();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private CoordPair info;
    private DetailEnvelope detail;

    
    public final DetailEnvelope getDetail()
    {
        // When detail is null a new empty DetailEnvelope is returned but not kept, so callers
        // cannot tell an absent detail from an empty one, and edits to the returned object are
        // lost.
        return detail == null ? new DetailEnvelope() : detail;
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
        // Field names are decimal tags, so "20" maps to 20 and any non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }
    
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        PlayerProfile m = (PlayerProfile)message;
        // The loop exits only when readFieldNumber returns 0 at the end of the message; every
        // other tag is handled and the next one is read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.info = input.mergeObject(m.info, CoordPair.getSchema());
                    break;
                case 20:
                    m.detail = input.mergeObject(m.detail, DetailEnvelope.getSchema());
                    break;
                default:
                    // Unknown tags go to the input's handler rather than to a field.
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        PlayerProfile m = (PlayerProfile)message;

        if(m.info != null)
             output.writeObject(10, m.info, CoordPair.getSchema(), false);


        if(m.detail != null)
             output.writeObject(20, m.detail, DetailEnvelope.getSchema(), false);

    }
    
    public final String messageFullName()
    {
        return PlayerProfile.class.getName();
    }
    
    public final String messageName()
    {
        return PlayerProfile.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return PlayerProfile.class;
    }
    
    public final Object newMessage()
    {
        return new PlayerProfile();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
