/*
 * Wraps a single nested Payload as field 10 and acts as its own protostuff schema through the
 * shared instance. writeTo emits the payload only when it is set. mergeFrom merges incoming bytes
 * into any payload already held. getData returns an empty Payload when none is set, and Java
 * serialization reuses the same schema with length-delimited framing.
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

public final class HeaderInfo implements Message,Schema,Externalizable
{

    
    public static Schema getSchema()
    {
        return instance;
    }
    
    /**
     * The shared schema object returned by getSchema and cachedSchema.
     */
    static final HeaderInfo instance = new HeaderInfo();

    public HeaderInfo()
    {
        
    }
    
    // getters

    private Payload data;

    public final Payload getData()
    {
        // The empty Payload is new on each call and is not stored, so changes made to it do not
        // reach this message.
        return data == null ? new Payload() : data;
    }
    
    
    // java serialization

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return instance;
    }
    
    

    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
    	HeaderInfo ref = (HeaderInfo)message;
        // The payload is written as one embedded message with the repeated flag false, and it is
        // left out entirely when null.
        if(ref.data != null)
            output.writeObject(10, ref.data, Payload.getSchema(), false);
    }

    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
		HeaderInfo ref = (HeaderInfo)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Passing the current ref.data means a second field 10 merges into the first
                    // rather than replacing it; on the first occurrence mergeObject creates a new
                    // Payload.
                    ref.data = input.mergeObject(ref.data, Payload.getSchema());
                    break;
                default:
                    // Unknown field numbers are handed to the input with this schema, and the loop
                    // continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final boolean isInitialized(Object message)
    {
        return true;
    }


    public final String getFieldName(int number)
    {
        // Field names are the decimal field numbers, so 10 maps to "10" and back.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final String messageName()
    {
        return HeaderInfo.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return HeaderInfo.class.getName();
    }

    
    public final Class typeClass()
    {
        return HeaderInfo.class;
    }

    public final Object newMessage()
    {
        return new HeaderInfo();
    }
    
    

    
    

}
