/*
 * Wraps one nested ListPairMessage under tag 10 and serves as its own protostuff Schema. mergeFrom
 * fills the payload or merges into it, and writeTo writes the payload only when it is set. Java
 * serialization passes this instance to GraphIOUtil as both message and schema, so it runs through
 * these same two methods.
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

public final class WrappedDataMessage
implements Externalizable, Message, Schema
{

    static final WrappedDataMessage defaultInstance = new WrappedDataMessage();
    
    /**
     * Stays null until tag 10 is read.
     */
    private ListPairMessage payload;
    
    public WrappedDataMessage()
    {
        
    }
    
    // getters
    
    // payload
    
    public ListPairMessage getPayload()
    {
        // An unset payload gives a new ListPairMessage on each call that is not stored, so changes
        // to it are lost.
        return payload == null ? new ListPairMessage() : payload;
    }
    
    // Schema<WrappedDataMessage> methods
    
    public Schema cachedSchema()
    {
        return defaultInstance;
    }

    public String getFieldName(int number)
    {
        // Field names are decimal tag numbers, for example 10 becomes "10".
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message)
    {
        // No field is required, so an empty message passes.
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        WrappedDataMessage message = (WrappedDataMessage) o;
        // Reads tags until readFieldNumber returns 0, the end of this message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Passing the current payload merges repeated tag 10 entries into one object.
                    message.payload = input.mergeObject(message.payload, ListPairMessage.getSchema());
                    break;
                default:
                    // Unlisted tags go to the Input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        WrappedDataMessage message = (WrappedDataMessage) o;
        // An unset payload writes nothing, so it reads back as null.
        if(message.payload != null)
             output.writeObject(10, message.payload, ListPairMessage.getSchema(), false);

    }

    public String messageFullName()
    {
        return WrappedDataMessage.class.getName();
    }

    public String messageName()
    {
        return WrappedDataMessage.class.getSimpleName();
    }

    public Class typeClass()
    {
        return WrappedDataMessage.class;
    }


    public void readExternal(ObjectInput input) throws IOException
    {
        // Merges a length-delimited graph-form message into this instance.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public Object newMessage()
    {
        return new WrappedDataMessage();
    }
}
