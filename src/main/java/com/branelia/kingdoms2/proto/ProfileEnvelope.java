/*
 * Wrapper message that holds one optional BulkData payload under field 10, encoded through
 * BulkData's own schema. writeTo emits the payload only when it is set. mergeFrom reads it back
 * and merges repeated occurrences into one object. The static schema instance acts as the Schema,
 * and Java serialization goes through it via GraphIOUtil.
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

public final class ProfileEnvelope implements Externalizable, Message, Schema
{

    /**
     * Returns the shared instance for callers that nest this message inside another.
     */
    public static Schema getSchema()
    {
        return schema;
    }

    
    private BulkData payload;

        public ProfileEnvelope()
    {
        
    }

        // getters

        // payload

        public BulkData getPayload()
        {
            // When no payload has been read or set, this returns a new empty BulkData on each call
            // without storing it.
            return payload == null ? new BulkData() : payload;
        }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // The stream must hold a length-delimited message as written by writeExternal. Its fields
        // are merged into this object.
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
        return new ProfileEnvelope();
    }

    public Class typeClass()
    {
        return ProfileEnvelope.class;
    }

    public String messageName()
    {
        return ProfileEnvelope.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ProfileEnvelope.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        ProfileEnvelope message = (ProfileEnvelope) obj;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.payload = input.mergeObject(message.payload, BulkData.getSchema());
                    break;
                    
                default:
                    // Any field other than 10 is left to the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        ProfileEnvelope message = (ProfileEnvelope) obj;
        if(message.payload != null)
             output.writeObject(10, message.payload, BulkData.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    /**
     * Created during class initialization. cachedSchema and getSchema both return this one
     * instance.
     */
    static final ProfileEnvelope schema = new ProfileEnvelope();
}
