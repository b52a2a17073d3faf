/*
 * Envelope message with two optional nested messages: detail under field 10 and extra under field
 * 20. Each is encoded through the nested type's own schema. mergeFrom and writeTo both rely on
 * these field numbers, so a change to one must be made in the other. The static schema instance
 * serves as the Schema for this type, and Java serialization goes through it via GraphIOUtil.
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

public final class DetailEnvelope implements Externalizable, Message, Schema
{

    /**
     * Returns the shared instance, which other messages pass when they nest a DetailEnvelope.
     */
    public static Schema getSchema()
    {
        return schema;
    }

    
    private StatusInfo detail;
    /**
     * Has no accessor here. It is filled only by mergeFrom and is carried through to writeTo.
     */
    private UIntMessage extra;

        public DetailEnvelope()
    {
        
    }

        // getters

        // detail

        public boolean hasDetail()
        {
            return detail != null;
        }

        /**
         * When detail is unset, this returns a new empty StatusInfo that is not stored, so edits
         * to it are lost. Use hasDetail to tell unset from empty.
         */
        public StatusInfo getDetail()
        {
            return detail == null ? new StatusInfo() : detail;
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
        return new DetailEnvelope();
    }

    public Class typeClass()
    {
        return DetailEnvelope.class;
    }

    public String messageName()
    {
        return DetailEnvelope.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DetailEnvelope.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        DetailEnvelope message = (DetailEnvelope) obj;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // mergeObject is given the current value, so a repeated field 10 merges into
                    // the same StatusInfo rather than replacing it.
                    message.detail = input.mergeObject(message.detail, StatusInfo.getSchema());
                    break;

                case 20:
                    message.extra = input.mergeObject(message.extra, UIntMessage.getSchema());
                    break;
                    
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        DetailEnvelope message = (DetailEnvelope) obj;
        // The last argument, false, marks this as a single, non-repeated field.
        if(message.detail != null)
             output.writeObject(10, message.detail, StatusInfo.getSchema(), false);


        if(message.extra != null)
             output.writeObject(20, message.extra, UIntMessage.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    static final DetailEnvelope schema = new DetailEnvelope();
}
