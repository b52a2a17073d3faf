/*
 * Envelope that pairs a Counters header under field 10 with an ObjectListMessage2 body under field
 * 20. Each is nested through that type's own schema. Both parts are optional: writeTo skips a null
 * one, and mergeFrom leaves a part null when it is absent from the input. The static schema
 * instance is this type's Schema and backs Java serialization through GraphIOUtil.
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

public final class PairEnvelope implements Externalizable, Message, Schema
{

    public static Schema getSchema()
    {
        return schema;
    }

    
    private Counters header;
    /**
     * Has no accessor here; only mergeFrom sets it.
     */
    private ObjectListMessage2 body;

        public PairEnvelope()
    {
        
    }

        // getters

        // header

        public Counters getHeader()
        {
            // An unset header gives a fresh Counters on each call. That object is not kept, so
            // changes to it never reach writeTo.
            return header == null ? new Counters() : header;
        }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    public Object newMessage()
    {
        return new PairEnvelope();
    }

    public Class typeClass()
    {
        return PairEnvelope.class;
    }

    public String messageName()
    {
        return PairEnvelope.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PairEnvelope.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        PairEnvelope message = (PairEnvelope) obj;
        // The loop returns normally when readFieldNumber gives 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Passing the current header lets a second field 10 merge into it. On the
                    // first occurrence the header is null, and the schema builds a new one.
                    message.header = input.mergeObject(message.header, Counters.getSchema());
                    break;

                case 20:
                    message.body = input.mergeObject(message.body, ObjectListMessage2.getSchema());
                    break;
                    
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        PairEnvelope message = (PairEnvelope) obj;
        if(message.header != null)
             output.writeObject(10, message.header, Counters.getSchema(), false);


        if(message.body != null)
             output.writeObject(20, message.body, ObjectListMessage2.getSchema(), false);

    }

    /**
     * Field names are just the numbers as strings, which matches getFieldNumber.
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    static final PairEnvelope schema = new PairEnvelope();
}
