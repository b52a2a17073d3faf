/*
 * Carries one optional text string under tag 100 and converts it to and from the protostuff wire
 * form. The class serves as its own schema through a shared static instance. Reading merges tagged
 * fields into an instance until the end marker, and writing emits the string only when it is set.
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

public final class BuildingNote implements Message, Schema, Externalizable
{

    public BuildingNote()
    {
        
    }
    
    // java serialization

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Java deserialization reads a length-delimited protostuff message into this instance,
        // with the instance as its own schema.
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
        return new BuildingNote();
    }
    
    @Override
    public final Class typeClass()
    {
        return BuildingNote.class;
    }
    
    @Override
    public final String messageName()
    {
        return BuildingNote.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return BuildingNote.class.getName();
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        // Returns true because text is optional, so writing never fails validation.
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
        BuildingNote message = (BuildingNote) obj;
        // Reads tags until 0, the end-of-message marker.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 100:
                    // A later tag 100 replaces an earlier one; the last value wins.
                    message.text = input.readString();
                    break;
                default:
                    // Other tags are consumed by the input and ignored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public final void writeTo(Output output, Object obj) throws IOException
    {
        BuildingNote message = (BuildingNote) obj;
        // A null text writes nothing, giving an empty message that reads back with text still
        // null.
        if(message.text != null)
            output.writeString(100, message.text, false);
    }

    public static Schema getSchema()
    {
        return schema;
    }

    /**
     * Shared singleton returned by getSchema and cachedSchema.
     */
    static final BuildingNote schema
        = new BuildingNote();

    private String text;
}
