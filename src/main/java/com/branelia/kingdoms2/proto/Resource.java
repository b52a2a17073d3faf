/*
 * Holds a resource entry of kind, amount and a 64-bit time, and is its own protostuff schema. The
 * setters fill fields and return this, so calls can be chained. writeTo emits the non-null fields
 * as 10, 20 and 30. mergeFrom reads numbers until 0, matches them in any order and skips unknown
 * ones. Java serialization reuses the same schema methods through GraphIOUtil.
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
public final class Resource implements Message , Schema , Externalizable
{
    
    /**
     * Shared schema returned by cachedSchema; the schema methods use only their message argument.
     */
    static final Resource INSTANCE = new Resource();
    
    
    // setters
    // kind

    public final Resource setKind(Integer kind)
    {
        this.kind = kind;
        return this;
    }
    // time

    public final Resource setTime(Long time)
    {
        this.time = time;
        return this;
    }
    // amount

    public final Resource setAmount(Integer amount)
    {
        this.amount = amount;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges, so fields absent from the stream keep the values already set on this object.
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
        return new Resource();
    }

    public final Class typeClass()
    {
        return Resource.class;
    }

    public final String messageName()
    {
        return Resource.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return Resource.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Resource _message = (Resource) message;
        // The loop exits only when readFieldNumber returns 0; the cases match by number, so case
        // 30 coming before 20 has no effect.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    _message.kind = input.readUInt32();
                    break;
                case 30:
                    // time is the only 64-bit field, so it is read with readUInt64 into a Long;
                    // readUInt32 would drop its upper bits.
                    _message.time = input.readUInt64();
                    break;
                case 20:
                    _message.amount = input.readUInt32();
                    break;
                default:
                    // Unknown numbers are skipped by the input, so extra fields do not fail the
                    // read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        Resource _message = (Resource) message;
        // Fields go out as 10, 20, 30 even though time is declared before amount; readers match by
        // number, so either order reads back the same.
        if(_message.kind != null)
             output.writeUInt32(10, _message.kind, false);
        if(_message.amount != null)
             output.writeUInt32(20, _message.amount, false);
        if(_message.time != null)
             output.writeUInt64(30, _message.time, false);
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Field names are decimal numbers: "20" gives 20, and a non-numeric name throws
     * NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * Boxed so that null means unset; an unset field is neither written nor cleared on merge.
     */
    private Integer kind;
    private Long time;
    private Integer amount;
    

    

    
}
