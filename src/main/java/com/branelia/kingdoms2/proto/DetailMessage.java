/*
 * Wraps one optional Counter as a protostuff message under field number 10, with the class acting
 * as its own schema through the static instance; mergeFrom and writeTo hold the field mapping, and
 * readExternal and writeExternal reuse them for Java serialization.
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

public final class DetailMessage
implements Message<DetailMessage>, Schema<DetailMessage>, Externalizable
{

    public static Schema<DetailMessage> getSchema()
    {
        return instance;
    }
    static final DetailMessage instance = new DetailMessage();
    private Counter detail;
    
    public DetailMessage(){}
    
    public final Counter getDetail()
    {
        // A missing detail yields a new empty Counter on each call; it is not stored in the field,
        // so changes to it are discarded.
        return detail == null?new Counter():detail;
    }
    
    // java serialization
    
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited, graph-encoded copy from the stream into this object.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public final Schema<DetailMessage> cachedSchema()
    {
        return instance;
    }
    
    // schema methods
    
    public final DetailMessage newMessage()
    {
        return new DetailMessage();
    }
    
    public final Class<DetailMessage> typeClass()
    {
        return DetailMessage.class;
    }
    
    public final String messageName()
    {
        return DetailMessage.class.getSimpleName();
    }
    
    public final String messageFullName()
    {
        return DetailMessage.class.getName();
    }
    
    /**
     * No field is required, so an empty message with detail null is accepted.
     */
    public final boolean isInitialized(DetailMessage message)
    {
        return true;
    }
    
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final void mergeFrom(Input input, DetailMessage message) throws IOException
    {
        // Loops until readFieldNumber returns 0; a second tag 10 is merged into the Counter read
        // first rather than replacing it, and unknown numbers go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.detail = input.mergeObject(message.detail, Counter.schema()
                    );
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, DetailMessage message) throws IOException
    {
        // Writes nothing for a null detail, so an empty message serializes to no fields at all.
        if(message.detail != null)
            output.writeObject(10, message.detail, Counter.schema()
            , false);
    }

}
