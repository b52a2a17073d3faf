/*
 * Carries one optional position number and is its own protostuff schema, so one class holds the
 * value and reads and writes it. setPosition fills the field and writeTo emits it as field 10 only
 * when it is non-null. mergeFrom reads until field number 0 and skips unknown numbers.
 * readExternal and writeExternal reuse these schema methods through GraphIOUtil.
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
public final class PositionRequest implements Message , Schema , Externalizable
{
    
    /**
     * Schema singleton returned by cachedSchema; the schema methods act only on the message passed
     * to them.
     */
    static final PositionRequest INSTANCE = new PositionRequest();
    
    
    // setters
    // position

    public final PositionRequest setPosition(Integer position)
    {
        this.position = position;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a stream without field 10 leaves position unchanged.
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
        return new PositionRequest();
    }

    public final Class typeClass()
    {
        return PositionRequest.class;
    }

    public final String messageName()
    {
        return PositionRequest.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return PositionRequest.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        PositionRequest _message = (PositionRequest) message;
        // readFieldNumber returns 0 at the end of the message, which is the loop's only exit; a
        // repeated field 10 keeps the last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    _message.position = input.readUInt32();
                    break;
                default:
                    // Numbers other than 10 are passed back to the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        PositionRequest _message = (PositionRequest) message;
        // A null position writes nothing, and false marks the field as not repeated;
        // setPosition(7) gives a single field 10 holding 7.
        if(_message.position != null)
             output.writeUInt32(10, _message.position, false);
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * "10" parses to 10, matching getFieldName; a non-numeric name throws NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    private Integer position;
    

    

    
}
