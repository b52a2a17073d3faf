/*
 * Holds a 64-bit stamp and a boolean flag, and is its own protostuff schema. writeTo emits stamp
 * as field 10 and enabled as field 20 when each is non-null, and mergeFrom reads them back by
 * number until field 0. The only setter covers stamp, so within this class enabled gets a value
 * only through mergeFrom. Java serialization reuses the same schema methods through GraphIOUtil.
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

@SuppressWarnings("unused")
public final class StampFlag implements Message , Schema , Externalizable
{
    
    /**
     * Shared schema returned by cachedSchema; the schema methods touch only their message
     * argument.
     */
    static final StampFlag INSTANCE = new StampFlag();
    
    
    // setters
    // stamp

    public final StampFlag setStamp(Long stamp)
    {
        this.stamp = stamp;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges, so a field absent from the stream keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage()
    {
        return new StampFlag();
    }

    public final Class typeClass()
    {
        return StampFlag.class;
    }

    public final String messageName()
    {
        return StampFlag.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return StampFlag.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        StampFlag _message = (StampFlag) message;
        // The loop exits only when readFieldNumber returns 0; other numbers fall to the default
        // and are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // stamp is read as a 64-bit value to match writeUInt64 in writeTo.
                    _message.stamp = input.readUInt64();
                    break;
                case 20:
                    _message.enabled = input.readBool();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        StampFlag _message = (StampFlag) message;
        if(_message.stamp != null)
             output.writeUInt64(10, _message.stamp, false);
        // Boolean is boxed so that null (unset, nothing written) is distinct from false, which is
        // written as field 20.
        if(_message.enabled != null)
             output.writeBool(20, _message.enabled, false);
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * "20" parses to 20; a non-numeric name throws NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    private Long stamp;
    private Boolean enabled;
    

    

    
}
