/*
 * Encodes two optional unsigned 32-bit integers, first on field 10 and second on field 20, for
 * protostuff and for Java externalization. Values go in through chained setters, each returning
 * this. They leave only through writeTo, which emits a field only if it is non-null. The static
 * schema instance answers cachedSchema and handles every instance, since mergeFrom and writeTo act
 * on the message argument rather than on the schema object. readExternal and writeExternal wrap
 * the same logic in a length-delimited frame.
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

public final class FirstMessage implements Message<FirstMessage>, Schema<FirstMessage>, Externalizable
{

    static final FirstMessage schema = new FirstMessage();

    private Integer first;
    private Integer second;

    public FirstMessage()
    {
        
    }

    // setters
    
    public FirstMessage setFirst(Integer first)
    {
        // Passing null clears the field, so writeTo will omit it.
        this.first = first;
        return this;
    }
    
    public FirstMessage setSecond(Integer second)
    {
        this.second = second;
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

    public Schema<FirstMessage> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public FirstMessage newMessage()
    {
        return new FirstMessage();
    }

    public Class<FirstMessage> typeClass()
    {
        return FirstMessage.class;
    }

    public String messageName()
    {
        return FirstMessage.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return FirstMessage.class.getName();
    }
    
    public boolean isInitialized(FirstMessage message)
    {
        // No field is required, so a message with both fields null is still accepted.
        return true;
    }

    public void mergeFrom(Input input, FirstMessage message) throws IOException
    {
        // Loops until readFieldNumber returns 0, the end of the message; a repeated field number
        // overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.first = ((Integer)input.readUInt32());
                    break;
                case 20:
                    // Wire values above 2147483647 come back negative because Java int is signed.
                    message.second = ((Integer)input.readUInt32());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, FirstMessage message) throws IOException
    {
        // Fields are written 10 then 20, the numbers mergeFrom matches on.
        if(message.first != null)
            output.writeUInt32(10, message.first, false);

        if(message.second != null)
            output.writeUInt32(20, message.second, false);
    }
    
    public String getFieldName(int number)
    {
        // Field names are just the decimal numbers, e.g. 20 maps to "20" and back.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
