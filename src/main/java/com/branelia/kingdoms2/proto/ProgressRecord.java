/*
 * Holds four optional unsigned numbers plus a nested DetailStats, and serves as its own protostuff
 * schema through a static instance. mergeFrom reads tags 10 to 50 until field 0, decoding tag 40
 * through DetailStats' schema. writeTo emits each non-null field in tag order, with the nested
 * record as a single object. EntryInfo stores these records as its repeated entries.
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

public final class ProgressRecord implements Externalizable, Message<ProgressRecord>, Schema<ProgressRecord>
{

    public static Schema<ProgressRecord> getSchema()
    {
        return instance;
    }

    static final ProgressRecord instance = new ProgressRecord();

    

    private Integer index;
    private Integer amount;
    private Integer duration;
    /**
     * Nested message at tag 40; null until an input carries that tag.
     */
    private DetailStats detail;
    /**
     * Unsigned value at tag 50, written last.
     */
    private Integer limit;

    public ProgressRecord()
    {
        
    }

    
    // getters and setters

    // index

    public Integer getIndex()
    {
        return index == null ? 0 : index;
    }

    // amount

    public Integer getAmount()
    {
        return amount == null ? 0 : amount;
    }

    // duration

    public Integer getDuration()
    {
        return duration == null ? 0 : duration;
    }

    // detail

    public DetailStats getDetail()
    {
        // An absent detail gives a new empty DetailStats on each call, whose getters all return 0;
        // it is not stored back into this record.
        return detail == null ? new DetailStats() : detail;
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

    public Schema<ProgressRecord> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public ProgressRecord newMessage()
    {
        return new ProgressRecord();
    }

    public Class<ProgressRecord> typeClass()
    {
        return ProgressRecord.class;
    }

    public String messageName()
    {
        return ProgressRecord.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ProgressRecord.class.getName();
    }

    public boolean isInitialized(ProgressRecord message)
    {
        return true;
    }

    /**
     * Scalar tags overwrite earlier values, so if tag 20 arrives twice with 4 then 9, amount ends
     * as 9.
     */
    public void mergeFrom(Input input, ProgressRecord message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.index = input.readUInt32();
                    break;
                case 20:
                    message.amount = input.readUInt32();
                    break;
                case 30:
                    message.duration = input.readUInt32();
                    break;
                case 40:
                    // Passing the current detail lets mergeObject merge into it, so two tag-40
                    // fields, one with primary 3 and one with secondary 8, leave a single detail
                    // holding both.
                    message.detail = input.mergeObject(message.detail, DetailStats.getSchema());
                    break;
                case 50:
                    message.limit = input.readUInt32();
                    break;
                
                default:
                    // Unknown tags go to handleUnknownField, and the loop continues with the next
                    // field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ProgressRecord message) throws IOException
    {
        if(message.index != null)
            output.writeUInt32(10, message.index, false);

        if(message.amount != null)
            output.writeUInt32(20, message.amount, false);

        if(message.duration != null)
            output.writeUInt32(30, message.duration, false);

        // The nested record is written with repeated set to false because each record holds only
        // one detail.
        if(message.detail != null)
             output.writeObject(40, message.detail, DetailStats.getSchema(), false);


        if(message.limit != null)
            output.writeUInt32(50, message.limit, false);

        
    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
}
