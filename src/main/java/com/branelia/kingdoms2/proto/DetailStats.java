/*
 * Holds four optional unsigned counters and is its own protostuff schema, so one static instance
 * does the schema work for every DetailStats. mergeFrom fills the private fields from tags 10 to
 * 40 until the input reports field 0. writeTo emits only the non-null fields, in tag order, and
 * the Externalizable methods route Java serialization through the same pair.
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

public final class DetailStats implements Externalizable, Message<DetailStats>, Schema<DetailStats>
{

    public static Schema<DetailStats> getSchema()
    {
        return instance;
    }

    /**
     * Returned by getSchema and cachedSchema; the schema methods act on their message argument, so
     * this instance's own fields play no part in encoding other messages.
     */
    static final DetailStats instance = new DetailStats();

    

    /**
     * Null means the field was never read; only mergeFrom assigns these, and writeTo skips nulls.
     */
    private Integer primary;
    private Integer secondary;
    private Integer tertiary;
    private Integer quaternary;

    public DetailStats()
    {
        
    }

    
    // getters and setters

    // primary

    public Integer getPrimary()
    {
        // An absent primary reads as 0, the same as a stored 0, so this getter cannot tell the two
        // apart.
        return primary == null ? 0 : primary;
    }

    // secondary

    public Integer getSecondary()
    {
        return secondary == null ? 0 : secondary;
    }

    // tertiary

    public Integer getTertiary()
    {
        return tertiary == null ? 0 : tertiary;
    }

    // quaternary

    public Integer getQuaternary()
    {
        return quaternary == null ? 0 : quaternary;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Passes this as both message and schema, so stream data merges into the current fields
        // through mergeFrom.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DetailStats> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public DetailStats newMessage()
    {
        return new DetailStats();
    }

    public Class<DetailStats> typeClass()
    {
        return DetailStats.class;
    }

    public String messageName()
    {
        return DetailStats.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DetailStats.class.getName();
    }

    public boolean isInitialized(DetailStats message)
    {
        return true;
    }

    public void mergeFrom(Input input, DetailStats message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which the case below uses to leave
        // the loop; a tag seen twice keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.primary = input.readUInt32();
                    break;
                case 20:
                    message.secondary = input.readUInt32();
                    break;
                case 30:
                    message.tertiary = input.readUInt32();
                    break;
                case 40:
                    message.quaternary = input.readUInt32();
                    break;
                
                // Tags other than 10, 20, 30 and 40 go to the input's unknown-field handling
                // instead of stopping the read.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * With primary 5 and the rest null, only tag 10 is written; reading it back leaves the other
     * three null, so their getters return 0.
     */
    public void writeTo(Output output, DetailStats message) throws IOException
    {
        if(message.primary != null)
            output.writeUInt32(10, message.primary, false);

        if(message.secondary != null)
            output.writeUInt32(20, message.secondary, false);

        if(message.tertiary != null)
            output.writeUInt32(30, message.tertiary, false);

        if(message.quaternary != null)
            output.writeUInt32(40, message.quaternary, false);

        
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
