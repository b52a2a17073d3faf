/*
 * Carries a set of optional unsigned 32- and 64-bit counters plus two repeated nested-message
 * lists, and serves as its own protostuff schema through the shared DEFAULT_INSTANCE. mergeFrom
 * fills fields tag by tag from an Input, and writeTo emits every non-null field in ascending tag
 * order. readExternal and writeExternal route Java serialization through GraphIOUtil using this
 * same schema. Scalar fields left null are omitted on write and report 0 from their getters, and
 * the lists hold elements decoded with the ScoreResponse and RoundStats schemas.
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
import java.util.ArrayList;
import java.util.List;

public final class DetailInfo2 implements Message, Schema, Externalizable {

    public static Schema getSchema() {return DEFAULT_INSTANCE;}

    static final DetailInfo2 DEFAULT_INSTANCE = new DetailInfo2();

    	
	private Long serverTime;
	private Integer cityLevel;
	private Integer food;
	private Integer wood;
	private Integer stone;
	private Integer iron;
	private Long totalPower;
	private Integer vip;
	private Integer prestige;
	private Integer hero;
	/**
	 * These are raw lists: mergeFrom adds elements decoded with ScoreResponse's schema here and
	 * with RoundStats's schema to troopList. writeTo casts elements back to those types, so any
	 * other element type fails with ClassCastException during writeTo.
	 */
	private List buildingList;
	private List troopList;
	
    public DetailInfo2()
    {
        
    }
	
	// getters

	public Long getServerTime()
	{
		 // The int 0 and the Long field unify to long, so a set value is unboxed and reboxed, and
		 // an unset one comes back as 0L.
		 return serverTime == null ? 0 : serverTime;
	}

	public Integer getCityLevel()
	{
		 return cityLevel == null ? 0 : cityLevel;
	}

	public Integer getFood()
	{
		 return food == null ? 0 : food;
	}

	public Integer getWood()
	{
		 return wood == null ? 0 : wood;
	}

	public Integer getStone()
	{
		 return stone == null ? 0 : stone;
	}

	public Integer getIron()
	{
		 return iron == null ? 0 : iron;
	}

	public Long getTotalPower()
	{
		 return totalPower == null ? 0 : totalPower;
	}

	public Integer getVip()
	{
		 return vip == null ? 0 : vip;
	}

	public Integer getPrestige()
	{
		 return prestige == null ? 0 : prestige;
	}

	public Integer getHero()
	{
		 return hero == null ? 0 : hero;
	}

	public java.util.List getBuildingList()
	{
		 // When no tag 200 was read, a new empty list is returned without being stored, so adding
		 // to it leaves this message unchanged. Once the field exists, the live list is returned.
		 return buildingList == null ? new ArrayList() : buildingList;
	}

	public java.util.List getTroopList()
	{
		 return troopList == null ? new ArrayList() : troopList;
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
        return new DetailInfo2();
    }

    public Class typeClass()
    {
        return DetailInfo2.class;
    }
    public String messageName()
    {
        return DetailInfo2.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DetailInfo2.class.getName();
    }
    
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        DetailInfo2 message = (DetailInfo2) o;
        // The loop ends only when readFieldNumber yields 0 at the end of the message, and
        // unrecognised tags are skipped through handleUnknownField. A scalar tag seen twice keeps
        // its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.serverTime = input.readUInt64();
                    break;
                case 20:
                    message.cityLevel = input.readUInt32();
                    break;
                case 30:
                    message.food = input.readUInt32();
                    break;
                case 40:
                    message.wood = input.readUInt32();
                    break;
                case 50:
                    message.stone = input.readUInt32();
                    break;
                case 60:
                    message.iron = input.readUInt32();
                    break;
                case 90:
                    message.totalPower = input.readUInt64();
                    break;
                case 100:
                    message.vip = input.readUInt32();
                    break;
                case 110:
                    message.prestige = input.readUInt32();
                    break;
                case 120:
                    message.hero = input.readUInt32();
                    break;
                case 200:
                    // Each tag 200 occurrence carries one element. The list is created on the
                    // first one and appended to after that, so three tag-200 entries yield a
                    // three-element list in wire order.
                    if(message.buildingList == null)
                        message.buildingList = new ArrayList();
                    // Passing null makes mergeObject build a fresh element rather than merge into
                    // an existing one.
                    message.buildingList.add(input.mergeObject(null, ScoreResponse.getSchema()));

                    break;
                case 210:
                    if(message.troopList == null)
                        message.troopList = new ArrayList();
                    message.troopList.add(input.mergeObject(null, RoundStats.getSchema()));

                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        DetailInfo2 message = (DetailInfo2) o;
        // Only non-null scalars are written, so a field holding 0 is still emitted, unlike one
        // left null.
        if(message.serverTime != null)
            output.writeUInt64(10, message.serverTime, false);
        if(message.cityLevel != null)
            output.writeUInt32(20, message.cityLevel, false);
        if(message.food != null)
            output.writeUInt32(30, message.food, false);
        if(message.wood != null)
            output.writeUInt32(40, message.wood, false);
        if(message.stone != null)
            output.writeUInt32(50, message.stone, false);
        if(message.iron != null)
            output.writeUInt32(60, message.iron, false);
        if(message.totalPower != null)
            output.writeUInt64(90, message.totalPower, false);
        if(message.vip != null)
            output.writeUInt32(100, message.vip, false);
        if(message.prestige != null)
            output.writeUInt32(110, message.prestige, false);
        if(message.hero != null)
            output.writeUInt32(120, message.hero, false);

        // Each element is written as its own tag-200 entry with the repeated flag set, and null
        // elements are skipped. A list [a, null, b] therefore encodes as two entries and reads
        // back as [a, b].
        if(message.buildingList != null)
        {
            for(ScoreResponse jList : (List<ScoreResponse>) message.buildingList)
            {
                if(jList != null)
                    output.writeObject(200, jList, ScoreResponse.getSchema(), true);
            }
        }

        if(message.troopList != null)
        {
            for(RoundStats jList : (List<RoundStats>) message.troopList)
            {
                if(jList != null)
                    output.writeObject(210, jList, RoundStats.getSchema(), true);
            }
        }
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
