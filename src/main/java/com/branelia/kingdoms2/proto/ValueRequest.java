/*
 * Request message that carries one optional unsigned 32-bit value under field 10 and is serialized
 * with protostuff. The class acts as its own Schema through the static schema instance, and Java
 * serialization reuses it via GraphIOUtil, so each path uses the same field number.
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

public final class ValueRequest implements Externalizable, Message, Schema
{

    /**
     * Null means not set. writeTo omits it, and an empty message reads back with value null.
     */
    private Integer value;

        public ValueRequest()
    {
        
    }

        /**
         * Returns this so the request can be built and passed on in one expression.
         */
        public ValueRequest setValue(Integer value)
        {
            this.value = value;
            return this;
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
        return new ValueRequest();
    }

    public Class typeClass()
    {
        return ValueRequest.class;
    }

    public String messageName()
    {
        return ValueRequest.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ValueRequest.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        ValueRequest message = (ValueRequest) obj;
        // The loop's normal exit is case 0, which readFieldNumber returns at the end of the
        // message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A second field 10 in the input overwrites the first, because the scalar is
                    // simply reassigned.
                    message.value = input.readUInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        ValueRequest message = (ValueRequest) obj;
        // For example, setValue(7) encodes field 10 as 7, while an unset value produces an empty
        // message.
        if(message.value != null)
            output.writeUInt32(10, message.value, false);

    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    static final ValueRequest schema = new ValueRequest();
}
