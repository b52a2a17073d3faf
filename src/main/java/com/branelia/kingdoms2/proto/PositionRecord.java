/*
 * Stores optional unsigned counters, a 64-bit value under tag 10, and two nested messages decoded
 * with the PlayerSettings and SummaryList schemas. It acts as its own protostuff schema through
 * the shared DEFAULT_INSTANCE. Three chainable setters let callers fill tags 10, 20 and 30 before
 * writeTo runs, while the remaining fields are assigned only in mergeFrom. Nested messages are
 * merged in place when their tag repeats, but scalars are overwritten. Java serialization passes
 * through GraphIOUtil with this object as schema.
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

public final class PositionRecord implements Message, Schema, Externalizable {

    public static Schema getSchema() {return DEFAULT_INSTANCE;}

    static final PositionRecord DEFAULT_INSTANCE = new PositionRecord();

    	
	private Long timeMillis;
	private Integer level;
	private Integer count;
	/**
	 * detail and extra stay null until their tag arrives, and are then written as embedded objects
	 * under tags 40 and 160.
	 */
	private PlayerSettings detail;
	private Integer rank;
	private Integer score;
	private Integer power;
	private Integer coins;
	private Integer gems;
	private SummaryList extra;
	
    public PositionRecord()
    {
        
    }
	
	// getters

	public Long getTimeMillis()
	{
		 return timeMillis == null ? 0 : timeMillis;
	}

	public Integer getLevel()
	{
		 return level == null ? 0 : level;
	}

	public Integer getCount()
	{
		 return count == null ? 0 : count;
	}

	public PlayerSettings getDetail()
	{
		 // An unset nested message yields a new empty PlayerSettings that is not stored, so
		 // changes made to it never reach this record or its encoding.
		 return detail == null ? new PlayerSettings() : detail;
	}

	public Integer getRank()
	{
		 return rank == null ? 0 : rank;
	}

	public Integer getScore()
	{
		 return score == null ? 0 : score;
	}

	public Integer getPower()
	{
		 return power == null ? 0 : power;
	}

	public Integer getCoins()
	{
		 return coins == null ? 0 : coins;
	}

	public Integer getGems()
	{
		 return gems == null ? 0 : gems;
	}

	public SummaryList getExtra()
	{
		 return extra == null ? new SummaryList() : extra;
	}

	// setters

	public PositionRecord setTimeMillis(Long timeMillis)
	{
		 // Passing null clears the field so writeTo omits tag 10. The method returns this, which
		 // allows chains such as setTimeMillis(t).setLevel(2).setCount(5).
		 this.timeMillis = timeMillis;
		 return this;
	}

	public PositionRecord setLevel(Integer level)
	{
		 this.level = level;
		 return this;
	}

	public PositionRecord setCount(Integer count)
	{
		 this.count = count;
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
        return DEFAULT_INSTANCE;
    }
    
    // schema methods

    public Object newMessage()
    {
        return new PositionRecord();
    }

    public Class typeClass()
    {
        return PositionRecord.class;
    }
    public String messageName()
    {
        return PositionRecord.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PositionRecord.class.getName();
    }
    
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        PositionRecord message = (PositionRecord) o;
        // Loops until readFieldNumber returns 0. Tag 140 and any other unlisted tag are handed to
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // readUInt64 returns a signed long, so wire values of 2^63 or more appear
                    // negative.
                    message.timeMillis = input.readUInt64();
                    break;
                case 20:
                    message.level = input.readUInt32();
                    break;
                case 30:
                    message.count = input.readUInt32();
                    break;
                case 40:
                    // Passing the current detail makes a second tag 40 merge into the instance
                    // already read instead of replacing it. On the first occurrence detail is
                    // null, so mergeObject creates a new one.
                    message.detail = input.mergeObject(message.detail, PlayerSettings.getSchema());
                    break;
                case 100:
                    message.rank = input.readUInt32();
                    break;
                case 110:
                    message.score = input.readUInt32();
                    break;
                case 120:
                    message.power = input.readUInt32();
                    break;
                case 130:
                    message.coins = input.readUInt32();
                    break;
                case 150:
                    message.gems = input.readUInt32();
                    break;
                case 160:
                    message.extra = input.mergeObject(message.extra, SummaryList.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        PositionRecord message = (PositionRecord) o;
        if(message.timeMillis != null)
            output.writeUInt64(10, message.timeMillis, false);
        if(message.level != null)
            output.writeUInt32(20, message.level, false);
        if(message.count != null)
            output.writeUInt32(30, message.count, false);
        // Nested objects are written with the repeated flag false, since each appears at most once
        // in the output.
        if(message.detail != null)
             output.writeObject(40, message.detail, PlayerSettings.getSchema(), false);

        if(message.rank != null)
            output.writeUInt32(100, message.rank, false);
        if(message.score != null)
            output.writeUInt32(110, message.score, false);
        if(message.power != null)
            output.writeUInt32(120, message.power, false);
        if(message.coins != null)
            output.writeUInt32(130, message.coins, false);
        if(message.gems != null)
            output.writeUInt32(150, message.gems, false);
        if(message.extra != null)
             output.writeObject(160, message.extra, SummaryList.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Tag names are decimal strings, so "160" maps back to 160, and a name like "extra" throws
     * NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
