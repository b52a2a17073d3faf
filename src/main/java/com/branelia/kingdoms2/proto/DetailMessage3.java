/*
 * Carries four optional unsigned 32-bit numbers on fields 10 to 40 and a nested ListPairMessage on
 * field 50, read through getters that substitute defaults for unset values. mergeFrom reads fields
 * until the end marker. writeTo emits only non-null fields in ascending field order and hands the
 * nested message to the schema from ListPairMessage.getSchema(). The class is its own schema: the
 * static instance returned by cachedSchema keeps no state of its own, because both schema methods
 * work on their message argument. The class has no setters, so within it only mergeFrom assigns
 * these fields.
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

public final class DetailMessage3 implements Message<DetailMessage3>, Schema<DetailMessage3>, Externalizable
{

    static final DetailMessage3 schema = new DetailMessage3();

    private Integer first;
    private Integer second;
    private Integer third;
    private Integer fourth;
    private ListPairMessage detail;

    public DetailMessage3()
    {
        
    }
    
    // getters
    
    public Integer getFirst()
    {
        // An unset field reads as 0, so a caller cannot tell an absent value from a sent zero.
        return first == null ? 0 : first;
    }
    
    public Integer getSecond()
    {
        return second == null ? 0 : second;
    }
    
    public Integer getThird()
    {
        return third == null ? 0 : third;
    }
    
    public Integer getFourth()
    {
        return fourth == null ? 0 : fourth;
    }
    
    public ListPairMessage getDetail()
    {
        // When unset, a new empty ListPairMessage is returned on each call and not stored, so
        // changes made to it are lost.
        return detail == null ? new ListPairMessage() : detail;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited stream into this instance, passing it as both target and
        // schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    public Schema<DetailMessage3> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public DetailMessage3 newMessage()
    {
        return new DetailMessage3();
    }

    public Class<DetailMessage3> typeClass()
    {
        return DetailMessage3.class;
    }

    public String messageName()
    {
        return DetailMessage3.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return DetailMessage3.class.getName();
    }
    
    public boolean isInitialized(DetailMessage3 message)
    {
        // Every field is optional, so any combination of nulls is accepted.
        return true;
    }

    public void mergeFrom(Input input, DetailMessage3 message) throws IOException
    {
        // Field number 0 marks the end of the message; numbers not listed below are passed to
        // handleUnknownField rather than failing here.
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
                    message.second = ((Integer)input.readUInt32());
                    break;
                case 30:
                    message.third = ((Integer)input.readUInt32());
                    break;
                case 40:
                    message.fourth = ((Integer)input.readUInt32());
                    break;
                case 50:
                    // mergeObject merges into the existing detail if one is set, so a second field
                    // 50 in the same stream updates it rather than replacing it.
                    message.detail = input.mergeObject(message.detail, ListPairMessage.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, DetailMessage3 message) throws IOException
    {
        // Null fields are left off the wire, so a round trip keeps them unset rather than zero.
        if(message.first != null)
            output.writeUInt32(10, message.first, false);

        if(message.second != null)
            output.writeUInt32(20, message.second, false);

        if(message.third != null)
            output.writeUInt32(30, message.third, false);

        if(message.fourth != null)
            output.writeUInt32(40, message.fourth, false);

        if(message.detail != null)
             output.writeObject(50, message.detail, ListPairMessage.getSchema(), false);
    }
    
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        // Non-numeric names throw NumberFormatException.
        return Integer.parseInt(name);
    }
    
}
