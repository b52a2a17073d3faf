/*
 * Request message that carries one optional unsigned 32-bit amount and is serialized with
 * protostuff. The class is its own Schema: the static schema instance drives both writeTo and
 * mergeFrom, and Java serialization goes through the same schema via GraphIOUtil, so all three
 * paths use field number 10.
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

public final class AmountRequest implements Externalizable, Message, Schema
{

    /**
     * Null means unset. writeTo then emits nothing, and an empty message reads back with amount
     * still null.
     */
    private Integer amount;

        public AmountRequest()
    {
        
    }

        /**
         * Returns this so calls can be chained while a request is built.
         */
        public AmountRequest setAmount(Integer amount)
        {
            this.amount = amount;
            return this;
        }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed protostuff message from the stream and merges it into this
        // instance, so a field already set stays as it is unless the stream carries it.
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
        return new AmountRequest();
    }

    public Class typeClass()
    {
        return AmountRequest.class;
    }

    public String messageName()
    {
        return AmountRequest.class.getSimpleName();
    }

    public String messageFullName()
    {
        return AmountRequest.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        AmountRequest message = (AmountRequest) obj;
        // readFieldNumber returns 0 at the end of the message, and that case is the loop's normal
        // exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.amount = input.readUInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        AmountRequest message = (AmountRequest) obj;
        if(message.amount != null)
            output.writeUInt32(10, message.amount, false);

    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    static final AmountRequest schema = new AmountRequest();
}
