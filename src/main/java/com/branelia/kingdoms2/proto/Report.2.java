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

/**
 * Protostuff message that is also its own schema; the shared defaultInstance serves as the schema
 * for every Report, so it must never hold field data.
 */
public final class Report implements Message,Schema,Externalizable
{

    public static Schema schema()
    {
        return defaultInstance;
    }

    static final Report defaultInstance = new Report();
    
    
    private Integer count;
    private GroupMessage detail;
    
    
    public Report()
    {
        
    }
    
    // getters
    
    public final Integer getCount()
    {
        // An absent count reads as 0, so callers cannot tell a missing count from a zero one.
        return count == null ? 0 : count;
    }
    
    public final boolean hasDetail()
    {
        return detail != null;
    }
    
    
    public final Schema cachedSchema()
    {
        return defaultInstance;
    }


    public final GroupMessage getDetail()
    {
        // Returns a fresh empty GroupMessage when absent; changes to it are not stored, so check
        // hasDetail first.
        return detail == null ? new GroupMessage() : detail;
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }


    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    
    public final boolean isInitialized(Object message)
    {
        return true;
    }


    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Report m = (Report)message;
        // Field number 0 marks the end of the message; any other tag loops until then.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    m.count = input.readUInt32();
                    break;
                }
                case 20:
                {
                    // Merges into the existing detail, so a repeated field 20 combines both copies
                    // rather than replacing the first.
                    m.detail = (GroupMessage)input.mergeObject(m.detail, GroupMessage.getSchema());
                    break;
                }
                
                default:
                {
                    // Unknown field numbers are skipped, so newer peers can add fields without
                    // breaking this reader.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public final String messageFullName()
    {
        return Report.class.getName();
    }


    public final String messageName()
    {
        return Report.class.getSimpleName();
    }


    public final Object newMessage()
    {
        return new Report();
    }


    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public final Class typeClass()
    {
        return Report.class;
    }


    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        Report m = (Report)message;

        // Only non-null fields are written, keeping absent and zero distinct on the wire.
        if(m.count != null)
            output.writeUInt32(10, m.count, false);
        if(m.detail != null)
            output.writeObject(20, m.detail, GroupMessage.getSchema(), false);
    }
    
    
}
