/*
 * Carries one optional slot number and is its own protostuff schema, so the same class holds the
 * value and reads and writes it. setSlot fills the field and writeTo emits it as field 10 only
 * when it is non-null. mergeFrom reads until field number 0 and skips anything else. Java
 * serialization runs through these schema methods via GraphIOUtil.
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
public final class SlotRequest implements Message , Schema , Externalizable
{
    
    /**
     * Schema singleton returned by cachedSchema; the schema methods work only on their message
     * argument.
     */
    static final SlotRequest INSTANCE = new SlotRequest();
    
    
    // setters
    // slot

    public final SlotRequest setSlot(Integer slot)
    {
        this.slot = slot;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges, so a stream without field 10 leaves slot as it was.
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
        return new SlotRequest();
    }

    public final Class typeClass()
    {
        return SlotRequest.class;
    }

    public final String messageName()
    {
        return SlotRequest.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return SlotRequest.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        SlotRequest _message = (SlotRequest) message;
        // readFieldNumber returns 0 when the message ends, the only exit; if field 10 appears
        // twice, the last value is kept.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    _message.slot = input.readUInt32();
                    break;
                default:
                    // Any other number is skipped by the input instead of failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        SlotRequest _message = (SlotRequest) message;
        // A null slot writes nothing; setSlot(2) produces one field 10 holding 2.
        if(_message.slot != null)
             output.writeUInt32(10, _message.slot, false);
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * "10" gives 10, and a non-numeric name throws NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    private Integer slot;
    

    

    
}
