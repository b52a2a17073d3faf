/*
 * Carries one optional index number and is its own protostuff schema, so the same class holds the
 * value and reads and writes it. setIndex fills the field and writeTo emits it as field 10 only
 * when it is non-null. mergeFrom reads until field number 0 and skips any other number. Java
 * serialization goes through the same schema methods via GraphIOUtil.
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
public final class IndexRequest implements Message , Schema , Externalizable
{
    
    /**
     * Schema singleton handed out by cachedSchema; the schema methods work only on their message
     * argument.
     */
    static final IndexRequest INSTANCE = new IndexRequest();
    
    
    // setters
    // index

    public final IndexRequest setIndex(Integer index)
    {
        this.index = index;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so if field 10 is absent the current index is left as it was.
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
        return new IndexRequest();
    }

    public final Class typeClass()
    {
        return IndexRequest.class;
    }

    public final String messageName()
    {
        return IndexRequest.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return IndexRequest.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        IndexRequest _message = (IndexRequest) message;
        // The loop ends only when readFieldNumber returns 0 at the end of the message; if field 10
        // appears twice, the last value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    _message.index = input.readUInt32();
                    break;
                default:
                    // Any number other than 10 is skipped by the input instead of failing the
                    // read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        IndexRequest _message = (IndexRequest) message;
        // An unset index writes nothing, so an empty IndexRequest serializes to no fields and
        // reads back with index null.
        if(_message.index != null)
             output.writeUInt32(10, _message.index, false);
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Reverse of getFieldName: "10" gives 10, and a non-numeric name throws NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    private Integer index;
    

    

    
}
