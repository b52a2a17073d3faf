/*
 * Holds an optional unsigned 32-bit count and an optional unsigned 64-bit total, and maps them to
 * and from protostuff wire fields 10 and 20. Each instance serves as both message and schema. The
 * static schema instance is what cachedSchema returns. mergeFrom and writeTo act only on the
 * message passed in, so that one shared schema can serve every instance. Java serialization goes
 * through readExternal and writeExternal, which pass this in both roles to the graph utility.
 * Fields start null and are filled through chained setters, and writeTo skips any field that is
 * still null.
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

public final class CountMessage implements Message<CountMessage>, Schema<CountMessage>, Externalizable
{

    /**
     * Shared schema instance; it holds no data that mergeFrom or writeTo read, since both work on
     * their message argument.
     */
    static final CountMessage schema = new CountMessage();

    private Integer count;
    private Long total;

    public CountMessage()
    {
        
    }

    // setters
    
    public CountMessage setCount(Integer count)
    {
        this.count = count;
        return this;
    }
    
    public CountMessage setTotal(Long total)
    {
        this.total = total;
        return this;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited message and merges it into this instance, so values already set
        // survive unless the stream carries the same field.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    public Schema<CountMessage> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public CountMessage newMessage()
    {
        return new CountMessage();
    }

    public Class<CountMessage> typeClass()
    {
        return CountMessage.class;
    }

    public String messageName()
    {
        return CountMessage.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return CountMessage.class.getName();
    }
    
    public boolean isInitialized(CountMessage message)
    {
        // No field is required, so a message with every field null still counts as initialized.
        return true;
    }

    public void mergeFrom(Input input, CountMessage message) throws IOException
    {
        // readFieldNumber yields 0 at the end of the message, which ends the loop; a field number
        // seen twice keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Java int is signed, so a wire value above 2147483647 arrives negative, e.g.
                    // 4294967295 reads as -1.
                    message.count = ((Integer)input.readUInt32());
                    break;
                case 20:
                    message.total = ((Long)input.readUInt64());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, CountMessage message) throws IOException
    {
        // Absent fields are omitted, so a reader sees them as null rather than zero.
        if(message.count != null)
            output.writeUInt32(10, message.count, false);

        if(message.total != null)
            output.writeUInt64(20, message.total, false);
    }
    
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        // A name that is not a decimal number throws NumberFormatException.
        return Integer.parseInt(name);
    }
    
}
