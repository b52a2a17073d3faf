/*
 * Carries a position record and a meta message and serializes them with protostuff, with the class
 * serving as its own schema. Only position has a setter and getter; meta is filled only by
 * mergeFrom and read only by writeTo. writeTo writes each set field as a nested message under its
 * tag. mergeFrom merges incoming sub-messages into the current field values until the end marker.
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

public final class PositionUpdate implements Message, Schema, Externalizable
{
    static final PositionUpdate SCHEMA = new PositionUpdate();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private PositionRecord position;
    private TextMessage2 meta;

    
    /**
     * Returns this for chaining; passing null clears position, so writeTo leaves out tag 10.
     */
    public final PositionUpdate setPosition(PositionRecord position)
    {
        this.position = position;
        return this;
    }
    
    public final PositionRecord getPosition()
    {
        // A null position gives a fresh PositionRecord that is not stored, so setPosition is the
        // way to attach one.
        return position == null ? new PositionRecord() : position;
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
        return Integer.parseInt(name);
    }
    
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        PositionUpdate m = (PositionUpdate)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A second tag 10 in the same input merges into the record already read
                    // instead of replacing it.
                    m.position = input.mergeObject(m.position, PositionRecord.getSchema());
                    break;
                case 20:
                    m.meta = input.mergeObject(m.meta, TextMessage2.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        PositionUpdate m = (PositionUpdate)message;

        if(m.position != null)
             output.writeObject(10, m.position, PositionRecord.getSchema(), false);


        // meta is written after position, but mergeFrom matches by tag, so that order does not
        // matter when reading.
        if(m.meta != null)
             output.writeObject(20, m.meta, TextMessage2.getSchema(), false);

    }
    
    public final String messageFullName()
    {
        return PositionUpdate.class.getName();
    }
    
    public final String messageName()
    {
        return PositionUpdate.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return PositionUpdate.class;
    }
    
    public final Object newMessage()
    {
        return new PositionUpdate();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this instance in protostuff's length-delimited graph format, the same framing
        // readExternal expects, so the two must change together.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
