/*
 * Holds nine optional numeric statistics, seven 32-bit and two 64-bit, and serializes them with
 * protostuff under unevenly spaced field numbers from 10 to 70. The static instance acts as the
 * schema. mergeFrom and writeTo share one number per field, getters turn an absent value into 0,
 * and readExternal and writeExternal route Java serialization through them.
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

public final class StatsMessage
implements Message<StatsMessage>, Schema<StatsMessage>, Externalizable
{

    public static Schema<StatsMessage> getSchema()
    {
        return instance;
    }
    
    static final StatsMessage instance = new StatsMessage();
    /**
     * Each field is boxed so null marks it absent; writeTo skips null fields and mergeFrom leaves
     * fields it does not meet null.
     */
    private Integer cost;
    private Integer level;
    private Integer count;
    private Integer time;
    /**
     * The two Long fields are written and read as uint64 under numbers 30 and 40.
     */
    private Long totalExp;
    private Long timestamp;
    private Integer rank;
    private Integer score;
    private Integer power;
    
    public StatsMessage(){}
    
    public final Integer getCost()
    {
        // Unset reads as 0, so a caller cannot tell an absent cost from a zero one; no has-method
        // exists for these fields.
        return cost == null?0:cost;
    }
    
    public final Integer getLevel()
    {
        return level == null?0:level;
    }
    
    public final Integer getCount()
    {
        return count == null?0:count;
    }
    
    public final Integer getTime()
    {
        return time == null?0:time;
    }
    
    public final Long getTotalExp()
    {
        // The null test guards the unboxing that the mixed int and Long conditional performs on
        // totalExp; the result is promoted to long and reboxed.
        return totalExp == null?0:totalExp;
    }
    
    public final Long getTimestamp()
    {
        return timestamp == null?0:timestamp;
    }
    
    public final Integer getRank()
    {
        return rank == null?0:rank;
    }
    
    public final Integer getScore()
    {
        return score == null?0:score;
    }
    
    public final Integer getPower()
    {
        return power == null?0:power;
    }
    
    
    // java serialization
    
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited, graph-encoded message from the stream and merges it into
        // this object.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public final Schema<StatsMessage> cachedSchema()
    {
        return instance;
    }
    
    // schema methods
    
    public final StatsMessage newMessage()
    {
        return new StatsMessage();
    }
    
    public final Class<StatsMessage> typeClass()
    {
        return StatsMessage.class;
    }
    
    public final String messageName()
    {
        return StatsMessage.class.getSimpleName();
    }
    
    public final String messageFullName()
    {
        return StatsMessage.class.getName();
    }
    
    /**
     * No field is required, so even an empty input gives a valid message whose getters all return
     * 0.
     */
    public final boolean isInitialized(StatsMessage message)
    {
        return true;
    }
    
    /**
     * Names are the field numbers in decimal: 25 gives "25", and "25" parses back to 25.
     */
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final void mergeFrom(Input input, StatsMessage message) throws IOException
    {
        // Stops when readFieldNumber returns 0; repeated tags overwrite, so the last value wins,
        // and unknown numbers such as 35 go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A uint32 is held in a Java int, so values from 2^31 upward appear negative;
                    // 4294967295 reads as -1.
                    message.cost = input.readUInt32();
                    break;
                case 15:
                	message.level = input.readUInt32();
                	break;
                case 20:
                	message.count = input.readUInt32();
                    break;
                case 25:
                    message.time = input.readUInt32();
                    break;
                case 30:
                    message.totalExp = input.readUInt64();
                    break;
                case 40:
                    message.timestamp = input.readUInt64();
                    break;
                case 50:
                    message.rank = input.readUInt32();
                    break;
                case 60:
                    message.score = input.readUInt32();
                    break;
                case 70:
                    message.power = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Fields are written in ascending field-number order; a number changed here must also change
     * in mergeFrom, or the value goes to handleUnknownField on read.
     */
    public final void writeTo(Output output, StatsMessage message) throws IOException
    {
        if(message.cost != null)
            output.writeUInt32(10, message.cost, false);

        if(message.level != null)
        	output.writeUInt32(15, message.level, false);
        
        if(message.count != null)
        	output.writeUInt32(20, message.count, false);

        if(message.time != null)
            output.writeUInt32(25, message.time, false);

        if(message.totalExp != null)
            output.writeUInt64(30, message.totalExp, false);

        if(message.timestamp != null)
            output.writeUInt64(40, message.timestamp, false);

        if(message.rank != null)
            output.writeUInt32(50, message.rank, false);

        if(message.score != null)
            output.writeUInt32(60, message.score, false);

        if(message.power != null)
            output.writeUInt32(70, message.power, false);
    }

}
