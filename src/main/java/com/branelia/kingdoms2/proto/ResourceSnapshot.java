/*
 * Holds an info message and a resources message and serializes them with protostuff, with the
 * class serving as its own schema. The getters never return null: an unset field yields a fresh
 * empty object that is not stored back. writeTo writes each set field as a nested message under
 * its tag. mergeFrom merges incoming sub-messages into the existing values until the end of the
 * message.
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

public final class ResourceSnapshot implements Message, Schema, Externalizable
{
    static final ResourceSnapshot SCHEMA = new ResourceSnapshot();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private CoordPair info;
    private SingleObjectMessage resources;

    
    public final CoordPair getInfo()
    {
        // Because the new CoordPair is not stored, changes to it do not reach writeTo, and tag 10
        // stays absent.
        return info == null ? new CoordPair() : info;
    }
    
    public final SingleObjectMessage getResources()
    {
        return resources == null ? new SingleObjectMessage() : resources;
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
        // Names are decimal tags, so "20" maps to 20 and a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }
    
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        ResourceSnapshot m = (ResourceSnapshot)message;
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
                    // When resources is null, mergeObject creates it from the schema; otherwise it
                    // merges into the existing object.
                    m.resources = input.mergeObject(m.resources, SingleObjectMessage.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        ResourceSnapshot m = (ResourceSnapshot)message;

        // For a snapshot with only resources set, only tag 20 is written.
        if(m.info != null)
             output.writeObject(10, m.info, CoordPair.getSchema(), false);


        if(m.resources != null)
             output.writeObject(20, m.resources, SingleObjectMessage.getSchema(), false);

    }
    
    public final String messageFullName()
    {
        return ResourceSnapshot.class.getName();
    }
    
    public final String messageName()
    {
        return ResourceSnapshot.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return ResourceSnapshot.class;
    }
    
    public final Object newMessage()
    {
        return new ResourceSnapshot();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the same fields as writeTo, framed with a length prefix in graph format.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
