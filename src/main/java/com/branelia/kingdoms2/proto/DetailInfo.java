/*
 * Holds a set of player statistics and counters as optional numeric fields and acts as its own
 * protostuff schema. writeTo emits each set field under a fixed tag. mergeFrom reads tags back
 * until the end marker and stores each value in the matching field. readExternal and writeExternal
 * route Java serialization through the same two methods. Values are kept as nullable boxes and are
 * read as 0 or 0L through the getters when unset.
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

public final class DetailInfo implements Message, Schema, Externalizable
{

	static final DetailInfo INSTANCE = new DetailInfo();



    /**
     * A null field means not present. It is left out of the encoded output and reported as zero by
     * its getter.
     */
    private Long coins;
    private Integer level;
    private Long experience;
    private Long honor;
    private Integer wins;
    private Integer losses;
    private Integer rank;
    private Integer prestige;
    private Integer cityCount;
    private Integer hero;
    private Integer vip;


    /**
     * The no-argument constructor is needed by Externalizable and by newMessage, and it leaves
     * every field null.
     */
    public DetailInfo()
    {

    }

    public static Schema getSchema()
    {
        return INSTANCE;
    }
	
	//getter
	
    public final Long getCoins()
    {
        // Example: a message decoded without tag 10 returns 0L here, the same as one that
        // explicitly stored 0.
        return coins == null ? 0L : coins;
    }

    public final Integer getLevel()
    {
        return level == null ? 0 : level;
    }

    public final Long getExperience()
    {
        return experience == null ? 0L : experience;
    }

    public final Long getHonor()
    {
        return honor == null ? 0L : honor;
    }

    public final Integer getWins()
    {
        return wins == null ? 0 : wins;
    }

    public final Integer getLosses()
    {
        return losses == null ? 0 : losses;
    }

    public final Integer getRank()
    {
        return rank == null ? 0 : rank;
    }

    public final Integer getPrestige()
    {
        return prestige == null ? 0 : prestige;
    }

    public final Integer getCityCount()
    {
        return cityCount == null ? 0 : cityCount;
    }

    public final Integer getHero()
    {
        return hero == null ? 0 : hero;
    }

    public final Integer getVip()
    {
        return vip == null ? 0 : vip;
    }


	// Schema<DetailInfo>
    
    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    
    public final String messageFullName()
    {
        return DetailInfo.class.getName();
    }

    public final String messageName()
    {
        return DetailInfo.class.getSimpleName();
    }

    /**
     * With no required fields, every DetailInfo counts as initialized.
     */
    public final boolean isInitialized(final Object message)
    {
        return true;
    }

    public final Object newMessage()
    {
        return new DetailInfo();
    }

    public final Class typeClass()
    {
        return DetailInfo.class;
    }
    
    public final String getFieldName(final int number)
    {
        return Integer.toString(number);
    }

   
	/**
	 * The name must be a decimal tag such as "15"; any other text makes parseInt throw
	 * NumberFormatException.
	 */
	public final int getFieldNumber(final String name)
    {
     	return Integer.parseInt(name);   	
    }
    public final void mergeFrom(final Input input, final Object message) throws IOException
    {
        final DetailInfo m = (DetailInfo)message;
        // Reading stops when readFieldNumber returns 0, the end of this message. A repeated tag
        // overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.coins = input.readUInt64();
					break;
                // Tag 15 is level, placed between coins at 10 and experience at 20. The tag
                // numbers are not consecutive, so renumbering any case breaks compatibility with
                // data already encoded.
                case 15:
                    m.level = input.readUInt32();
					break;
                case 20:
                    m.experience = input.readUInt64();
					break;
                case 30:
                    m.honor = input.readUInt64();
					break;
                case 40:
                    m.wins = input.readUInt32();
					break;
                case 50:
                    m.losses = input.readUInt32();
					break;
                case 60:
                    m.rank = input.readUInt32();
					break;
                case 70:
                    m.prestige = input.readUInt32();
					break;
                case 80:
                    m.cityCount = input.readUInt32();
					break;
                case 100:
                    m.hero = input.readUInt32();
					break;
                case 110:
                    m.vip = input.readUInt32();
					break;
 
                // Unlisted tags, for example 90, go to the input's handleUnknownField instead of
                // into any field.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(final Output output, final Object message) throws IOException
    {
        final DetailInfo m = (DetailInfo)message;

        // Only non-null fields are written, in ascending tag order, so a DetailInfo with just wins
        // and vip set produces tags 40 and 110 alone.
        if(m.coins != null)
            output.writeUInt64(10, m.coins, false);
        if(m.level != null)
            output.writeUInt32(15, m.level, false);
        if(m.experience != null)
            output.writeUInt64(20, m.experience, false);
        if(m.honor != null)
            output.writeUInt64(30, m.honor, false);
        if(m.wins != null)
            output.writeUInt32(40, m.wins, false);
        if(m.losses != null)
            output.writeUInt32(50, m.losses, false);
        if(m.rank != null)
            output.writeUInt32(60, m.rank, false);
        if(m.prestige != null)
            output.writeUInt32(70, m.prestige, false);
        if(m.cityCount != null)
            output.writeUInt32(80, m.cityCount, false);
        if(m.hero != null)
            output.writeUInt32(100, m.hero, false);
        if(m.vip != null)
            output.writeUInt32(110, m.vip, false);

    }
    

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // readExternal expects the delimited form produced by writeExternal and merges it into
        // this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

}
