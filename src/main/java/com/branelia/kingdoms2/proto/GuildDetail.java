/*
 * Groups optional unsigned 32-bit numbers and three strings under tags 10 to 110, and is its own
 * protostuff schema through the shared DEFAULT_INSTANCE. The class assigns values only in
 * mergeFrom, since it has no setters, and writes them out in writeTo. Java serialization delegates
 * to both through GraphIOUtil. A null field is omitted on write and read back as 0 or the empty
 * string by its getter, so absent and empty values look the same to callers.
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

public final class GuildDetail implements Message, Schema, Externalizable {

    public static Schema getSchema() {return DEFAULT_INSTANCE;}

    static final GuildDetail DEFAULT_INSTANCE = new GuildDetail();

    	
	/**
	 * Every field stays null until its tag is decoded: the numeric ones are filled by readUInt32
	 * and the three strings by readString.
	 */
	private Integer type;
	private String title;
	private Integer cost;
	private Integer duration;
	private Integer amount;
	private Integer quantity;
	private Integer startTime;
	private Integer endTime;
	private String iconUrl;
	private String description;
	private Integer priority;
	
    public GuildDetail()
    {
        
    }
	
	// getters

	public Integer getType()
	{
		 return type == null ? 0 : type;
	}

	public String getTitle()
	{
		 // Strings default to "" rather than null, so callers cannot tell an absent title from an
		 // empty one.
		 return title == null ? "" : title;
	}

	public Integer getCost()
	{
		 return cost == null ? 0 : cost;
	}

	public Integer getDuration()
	{
		 return duration == null ? 0 : duration;
	}

	public Integer getAmount()
	{
		 return amount == null ? 0 : amount;
	}

	public Integer getQuantity()
	{
		 return quantity == null ? 0 : quantity;
	}

	public Integer getStartTime()
	{
		 return startTime == null ? 0 : startTime;
	}

	public Integer getEndTime()
	{
		 return endTime == null ? 0 : endTime;
	}

	public String getIconUrl()
	{
		 return iconUrl == null ? "" : iconUrl;
	}

	public String getDescription()
	{
		 return description == null ? "" : description;
	}

	public Integer getPriority()
	{
		 return priority == null ? 0 : priority;
	}


    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited graph encoding from the stream and merges it into this
        // instance, using this object as both target and schema.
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
        return new GuildDetail();
    }

    public Class typeClass()
    {
        return GuildDetail.class;
    }
    public String messageName()
    {
        return GuildDetail.class.getSimpleName();
    }

    public String messageFullName()
    {
        return GuildDetail.class.getName();
    }
    
    /**
     * Returns true because no field is required, so a message with every field null still counts
     * as complete.
     */
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        GuildDetail message = (GuildDetail) o;
        // Reads tags until readFieldNumber returns 0, and each known tag assigns one field.
        // Unknown tags go to handleUnknownField, and a tag repeated on the wire keeps its last
        // value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.type = input.readUInt32();
                    break;
                case 20:
                    message.title = input.readString();
                    break;
                case 30:
                    message.cost = input.readUInt32();
                    break;
                case 40:
                    message.duration = input.readUInt32();
                    break;
                case 50:
                    message.amount = input.readUInt32();
                    break;
                case 60:
                    message.quantity = input.readUInt32();
                    break;
                case 70:
                    // readUInt32 yields a Java int, so a wire value of 2^31 or more is stored as a
                    // negative number; for example 3000000000 becomes -1294967296.
                    message.startTime = input.readUInt32();
                    break;
                case 80:
                    message.endTime = input.readUInt32();
                    break;
                case 90:
                    message.iconUrl = input.readString();
                    break;
                case 100:
                    message.description = input.readString();
                    break;
                case 110:
                    message.priority = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        GuildDetail message = (GuildDetail) o;
        // Fields are written in ascending tag order and only when non-null, and the false flag
        // marks each as a single, non-repeated value.
        if(message.type != null)
            output.writeUInt32(10, message.type, false);
        if(message.title != null)
            output.writeString(20, message.title, false);
        if(message.cost != null)
            output.writeUInt32(30, message.cost, false);
        if(message.duration != null)
            output.writeUInt32(40, message.duration, false);
        if(message.amount != null)
            output.writeUInt32(50, message.amount, false);
        if(message.quantity != null)
            output.writeUInt32(60, message.quantity, false);
        if(message.startTime != null)
            output.writeUInt32(70, message.startTime, false);
        if(message.endTime != null)
            output.writeUInt32(80, message.endTime, false);
        if(message.iconUrl != null)
            output.writeString(90, message.iconUrl, false);
        if(message.description != null)
            output.writeString(100, message.description, false);
        if(message.priority != null)
            output.writeUInt32(110, message.priority, false);
    }

    /**
     * Field names are just the decimal tag, so 90 maps to "90" and getFieldNumber parses it back.
     * A non-numeric name makes Integer.parseInt throw NumberFormatException.
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
