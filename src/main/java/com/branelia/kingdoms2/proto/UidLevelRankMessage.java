/*
 * Holds an optional uid, level and rank and serves as its own protostuff schema with fields 10, 20
 * and 30. Only uid has a setter; because the fields are private, level and rank get values only
 * through mergeFrom. writeTo emits each field only when it is non-null, and mergeFrom reads until
 * the input reports field 0.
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

public final class UidLevelRankMessage implements Message, Schema, Externalizable
{

	public UidLevelRankMessage()
	{
		
	}
	
	private Long uid;
	private Integer level;
	private Integer rank;

    public UidLevelRankMessage setUid(Long uid)
    {
        this.uid = uid;
        return this;
    }
 // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The one shared instance is the schema for all messages of this type; serialization works on
     * the object passed in, not on this instance's fields.
     */
    static final UidLevelRankMessage DEFAULT_INSTANCE = new UidLevelRankMessage();


    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Names are decimal numbers, so "30" maps to 30; any other string makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public Object newMessage()
    {
        return new UidLevelRankMessage();
    }

    public String messageName()
    {
        return UidLevelRankMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return UidLevelRankMessage.class.getName();
    }

    public Class typeClass()
    {
        return UidLevelRankMessage.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        UidLevelRankMessage message = (UidLevelRankMessage) o;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                    // uid is read as an unsigned 64-bit varint and level and rank as unsigned
                    // 32-bit ones, mirroring writeTo.
                    message.uid = input.readUInt64();
                    break;
                case 20:
                    message.level = input.readUInt32();
                    break;
                case 30:
                    message.rank = input.readUInt32();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        UidLevelRankMessage message = (UidLevelRankMessage) o;
        // Null fields are skipped, so a message built with only setUid writes field 10 alone.
        if(message.uid != null)
             output.writeUInt64(10, message.uid, false);
        if(message.level != null)
             output.writeUInt32(20, message.level, false);
        if(message.rank != null)
             output.writeUInt32(30, message.rank, false);
    }

	

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
