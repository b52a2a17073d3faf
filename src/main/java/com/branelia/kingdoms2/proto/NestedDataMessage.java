/*
 * Wraps one nested ListPairMessage under tag 10 and serves as its own protostuff Schema. mergeFrom
 * fills the payload or merges into it, and writeTo writes the payload back only when it is set.
 * readExternal and writeExternal route Java serialization through these same methods via
 * GraphIOUtil.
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

public final class NestedDataMessage
implements Externalizable, Message, Schema
{

    static final NestedDataMessage defaultInstance = new NestedDataMessage();
    
    /**
     * Stays null until tag 10 is read.
     */
    private ListPairMessage payload;
    
    public NestedDataMessage()
    {
        
    }
    
    // getters
    
    // payload
    
    public ListPairMessage getPayload()
    {
        // An unset payload yields a new ListPairMessage on each call that is not stored, so
        // changes to it are lost.
        return payload == null ? new ListPairMessage() : payload;
    }
    
    // Schema<NestedDataMessage> methods
    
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
        NestedDataMessage message = (NestedDataMessage) o;
        // Reads tags until readFieldNumber returns 0, the end of this message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Passing the existing payload makes repeated tag 10 entries merge into one
                    // object instead of the later entry replacing the earlier.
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
        NestedDataMessage message = (NestedDataMessage) o;
        // An unset payload writes nothing, so the message is encoded with no fields.
        if(message.payload != null)
             output.writeObject(10, message.payload, ListPairMessage.getSchema(), false);

    }

    public String messageFullName()
    {
        return NestedDataMessage.class.getName();
    }

    public String messageName()
    {
        return NestedDataMessage.class.getSimpleName();
    }

    public Class typeClass()
    {
        return NestedDataMessage.class;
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
        return new NestedDataMessage();
    }
}
