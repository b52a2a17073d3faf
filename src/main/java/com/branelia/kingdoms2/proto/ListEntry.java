/*
 * Holds an optional min and max, both unsigned, and serves as its own protostuff schema through
 * one static instance. mergeFrom assigns tags 10 and 20 until field 0, and writeTo writes
 * whichever of the two are non-null. No code here compares min with max, so a record with min 9
 * and max 3 reads and writes unchanged.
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

public final class ListEntry implements Externalizable, Message<ListEntry>, Schema<ListEntry>
{

    public static Schema<ListEntry> getSchema()
    {
        return instance;
    }

    static final ListEntry instance = new ListEntry();

    

    private Integer min;
    private Integer max;

    public ListEntry()
    {
        
    }

    
    // getters and setters

    // min

    public Integer getMin()
    {
        // An unread min gives 0, so a record carrying only max 7 reports the range 0 to 7 through
        // the getters.
        return min == null ? 0 : min;
    }

    // max

    public Integer getMax()
    {
        return max == null ? 0 : max;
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

    public Schema<ListEntry> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public ListEntry newMessage()
    {
        return new ListEntry();
    }

    public Class<ListEntry> typeClass()
    {
        return ListEntry.class;
    }

    public String messageName()
    {
        return ListEntry.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ListEntry.class.getName();
    }

    public boolean isInitialized(ListEntry message)
    {
        return true;
    }

    public void mergeFrom(Input input, ListEntry message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Field number 0 marks the end of this message's fields and is the normal way out
                // of the loop.
                case 0:
                    return;
                case 10:
                    message.min = input.readUInt32();
                    break;
                case 20:
                    message.max = input.readUInt32();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * mergeFrom accepts the two tags in any order, but writeTo always emits min before max.
     */
    public void writeTo(Output output, ListEntry message) throws IOException
    {
        if(message.min != null)
            output.writeUInt32(10, message.min, false);

        if(message.max != null)
            output.writeUInt32(20, message.max, false);

        
    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Integer.parseInt means a name that is not a tag number throws NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
}
