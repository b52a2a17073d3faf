/*
 * Wraps one nested SquadInfo under tag 20 and serves as its own protostuff Schema. mergeFrom fills
 * the field or merges into it, and writeTo writes it back under the same tag only when set. Java
 * serialization goes through readExternal and writeExternal, which pass this instance to
 * GraphIOUtil as both message and schema.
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

public final class SecondaryDataMessage
implements Externalizable, Message, Schema
{

    static final SecondaryDataMessage defaultInstance = new SecondaryDataMessage();
    
    /**
     * Stays null until tag 20 is read.
     */
    private SquadInfo extra;
    
    public SecondaryDataMessage()
    {
        
    }
    
    // getters
    
    // extra
    
    public SquadInfo getExtra()
    {
        // Unset extra returns a new empty SquadInfo each call, not stored, so changes to it are
        // lost.
        return extra == null ? new SquadInfo() : extra;
    }
    
    // Schema<SecondaryDataMessage> methods
    
    public Schema cachedSchema()
    {
        return defaultInstance;
    }

    public String getFieldName(int number)
    {
        // Field names are decimal tag numbers, for example 20 becomes "20".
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
        SecondaryDataMessage message = (SecondaryDataMessage) o;
        // Reads tags until readFieldNumber returns 0, the end of this message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 20:
                    // Passing the existing extra merges a second tag 20 into the object built by
                    // the first.
                    message.extra = input.mergeObject(message.extra,
                            SquadInfo.getSchema());
                    break;
                default:
                    // Any other tag, including 10, goes to the Input's unknown-field handling
                    // instead of setting extra.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        SecondaryDataMessage message = (SecondaryDataMessage) o;
        // An unset extra writes nothing, so it reads back as null.
        if(message.extra != null)
             output.writeObject(20, message.extra, SquadInfo.getSchema(), false);

    }

    public String messageFullName()
    {
        return SecondaryDataMessage.class.getName();
    }

    public String messageName()
    {
        return SecondaryDataMessage.class.getSimpleName();
    }

    public Class typeClass()
    {
        return SecondaryDataMessage.class;
    }


    public void readExternal(ObjectInput input) throws IOException
    {
        // Merges a length-delimited graph-form message into this instance.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public void writeExternal(ObjectOutput output) throws IOException
    {
        // The length prefix lets readExternal find the end of this message.
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public Object newMessage()
    {
        return new SecondaryDataMessage();
    }
}
