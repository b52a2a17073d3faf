/*
 * Stores an optional level, rank and timestamp and acts as its own protostuff schema, mapping them
 * to fields 10, 20 and 30. The field numbers follow the order level, rank, timestamp, which
 * differs from the declaration order of the fields and setters. The numbers in mergeFrom and
 * writeTo are therefore what fix the wire layout. Each field is written only when non-null, and
 * reading stops when the input reports field 0.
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

public final class LevelRankTimeMessage implements Message, Schema, Externalizable
{

	public LevelRankTimeMessage()
	{
		
	}
	
	private Integer level;
	private Long timestamp;
	private Integer rank;

    public LevelRankTimeMessage setLevel(Integer level)
    {
        this.level = level;
        return this;
    }

    public LevelRankTimeMessage setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }

    public LevelRankTimeMessage setRank(Integer rank)
    {
        this.rank = rank;
        return this;
    }
 // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    static final LevelRankTimeMessage DEFAULT_INSTANCE = new LevelRankTimeMessage();


    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * Every field is optional, so an empty message is valid and serializes to no field data.
     */
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public Object newMessage()
    {
        return new LevelRankTimeMessage();
    }

    public String messageName()
    {
        return LevelRankTimeMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LevelRankTimeMessage.class.getName();
    }

    public Class typeClass()
    {
        return LevelRankTimeMessage.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        LevelRankTimeMessage message = (LevelRankTimeMessage) o;
        // Fields may arrive in any order; each case stores its value directly, and a repeated
        // number overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                    // level and rank are read as unsigned 32-bit varints and timestamp as an
                    // unsigned 64-bit varint, matching the write calls in writeTo; changing one
                    // side alone would break decoding.
                    message.level = input.readUInt32();
                    break;
                case 20:
                    message.rank = input.readUInt32();
                    break;
                case 30:
                    message.timestamp = input.readUInt64();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        LevelRankTimeMessage message = (LevelRankTimeMessage) o;
        if(message.level != null)
             output.writeUInt32(10, message.level, false);
        if(message.rank != null)
             output.writeUInt32(20, message.rank, false);
        if(message.timestamp != null)
             output.writeUInt64(30, message.timestamp, false);
    }

	

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Encodes this object with itself as schema, prefixed by its length so that readExternal
		// reads back just this message.
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
