/*
 * Protostuff message for a profile: unsigned counters such as level, experience and five
 * attributes, two repeated TimeRange lists, a rank, a tier and two optional BattleHit values, with
 * the class acting as its own Schema. mergeFrom reads tagged fields until the end marker and
 * stores each by tag. writeTo writes back only the non-null fields in ascending tag order. The
 * tags have gaps at 30 and 90, so those numbers fall to handleUnknownField on input. Getters
 * return 0 or new empty objects for unset fields, and only the lists and the two BattleHit fields
 * have has-methods to tell unset from empty.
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

public final class Profile implements Message,Schema,Externalizable
{

    public static Schema schema()
    {
        return defaultInstance;
    }


    static final Profile defaultInstance = new Profile();
    
    
    private Integer level;
    private Long experience;
    private Integer strength;
    private Integer agility;
    private Integer wisdom;
    private Integer luck;
    private Integer charm;
    private List armies;
    private List reserves;
    private Integer rank;
    private Integer tier;
    private BattleHit primary;
    private BattleHit secondary;
    
    public Profile()
    {
        
    }
  
    // getters
    
    public final Integer getLevel()
    {
        // An unset level and a level of 0 both return 0 here; the Integer field itself stays null
        // until tag 10 is read.
        return level == null ? 0 : level;
    }
    
    public final Long getExperience()
    {
        // The int literal 0 and the Long field are promoted to long, so the result is boxed back
        // as a Long 0 when experience is unset.
        return experience == null ? 0 : experience;
    }
    
    public final Integer getStrength()
    {
        return strength == null ? 0 : strength;
    }
    
    public final Integer getAgility()
    {
        return agility == null ? 0 : agility;
    }
    
    public final Integer getWisdom()
    {
        return wisdom == null ? 0 : wisdom;
    }
    
    public final Integer getLuck()
    {
        return luck == null ? 0 : luck;
    }
    
    public final Integer getCharm()
    {
        return charm == null ? 0 : charm;
    }
    
    /**
     * After decoding, this is true only if at least one tag-100 value arrived, since mergeFrom
     * creates the list lazily.
     */
    public final boolean hasArmies()
    {
        return armies != null;
    }
    
    public final List getArmies()
    {
        // The empty list returned for a null field is not kept, so adding to it neither sets
        // armies nor writes tag 100.
        return armies == null ? new ArrayList<TimeRange>() : armies;
    }
    
    public final boolean hasReserves()
    {
        return reserves != null;
    }
    
    public final List getReserves()
    {
        return reserves == null ? new ArrayList<TimeRange>() : reserves;
    }
    
    public final Integer getRank()
    {
        return rank == null ? 0 : rank;
    }
    
    
    public final Integer getTier()
    {
        return tier == null ? 0 : tier;
    }

   
    public final BattleHit getPrimary()
    {
        // An unset primary yields a new BattleHit each call, not stored; use hasPrimary to tell it
        // apart from one that was decoded.
        return primary == null ? new BattleHit() : primary;
    }
    
    public final boolean hasPrimary()
    {
        return primary != null;
    }
    
    public final BattleHit getSecondary()
    {
        return secondary == null ? new BattleHit() : secondary;
    }
    
    public final boolean hasSecondary()
    {
        return secondary != null;
    }
    
    
    public final Schema cachedSchema()
    {
        return defaultInstance;
    }

   
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

   
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

   
    public final boolean isInitialized(Object message)
    {
        return true;
    }

   
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Profile m = (Profile)message;
        // readFieldNumber gives 0 at the end of the message, which returns; fields may arrive in
        // any order and a repeated scalar tag keeps the last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // readUInt32 yields a Java int, so a wire value of 2^31 or more comes back
                    // negative.
                    m.level = input.readUInt32();
                    break;
                }
                case 20:
                {
                    // Experience is read as an unsigned 64-bit varint into a long.
                    m.experience = input.readUInt64();
                    break;
                }
                case 40:
                {
                    m.strength = input.readUInt32();
                    break;
                }
                case 50:
                {
                    m.agility = input.readUInt32();
                    break;
                }
                case 60:
                {
                    m.wisdom = input.readUInt32();
                    break;
                }
                case 70:
                {
                    m.luck = input.readUInt32();
                    break;
                }
                case 80:
                {
                    m.charm = input.readUInt32();
                    break;
                }
                case 100:
                {
                    if(m.armies == null)
                        m.armies = new ArrayList<TimeRange>();
                    
                    // Each tag-100 value becomes a new TimeRange appended in wire order; merging
                    // into a Profile that already has armies extends the list.
                    m.armies.add(input.mergeObject(null, TimeRange.schema()));
                    break;
                }
                case 110:
                {
                    if(m.reserves == null)
                        m.reserves = new ArrayList<TimeRange>();
                    
                    m.reserves.add(input.mergeObject(null, TimeRange.schema()));
                    break;
                }
                case 120:
                {
                    m.rank = input.readUInt32();
                    break;
                }
                case 130:
                {
                    m.tier = input.readUInt32();
                    break;
                }
                case 140:
                {
                    // The current primary is passed in, so a second tag-140 block merges into the
                    // first BattleHit instead of replacing it.
                    m.primary = input.mergeObject(m.primary, BattleHit.schema());
                    break;
                }
                case 150:
                {
                    m.secondary = input.mergeObject(m.secondary, BattleHit.schema());
                    break;
                }
                
                default:
                {
                    input.handleUnknownField(number, this);
                }
            }
        }
    }

   
    public final String messageFullName()
    {
        return Profile.class.getName();
    }

   
    public final String messageName()
    {
        return Profile.class.getSimpleName();
    }

   
    public final Object newMessage()
    {
        return new Profile();
    }

   
    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

   
    public final Class typeClass()
    {
        return Profile.class;
    }

   
    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

   
    public final void writeTo(Output output, Object message) throws IOException
    {
        Profile m = (Profile)message;
        
        // Each field is written only when non-null, so a decoded copy keeps the same fields null.
        if(m.level != null)
            output.writeUInt32(10, m.level, false);
        if(m.experience != null)
            output.writeUInt64(20, m.experience, false);
        if(m.strength != null)
            output.writeUInt32(40, m.strength, false);
        if(m.agility != null)
            output.writeUInt32(50, m.agility, false);
        if(m.wisdom != null)
            output.writeUInt32(60, m.wisdom, false);
        if(m.luck != null)
            output.writeUInt32(70, m.luck, false);
        if(m.charm != null)
            output.writeUInt32(80, m.charm, false);
        if(m.armies != null)
        {
            // Null list items are skipped, so armies [r1, null, r2] round-trip as [r1, r2].
            for(TimeRange im : (List<TimeRange>)m.armies)
            {
                if(im != null)
                    output.writeObject(100, im, TimeRange.schema(), true);
            }
        }
        if(m.reserves != null)
        {
            for(TimeRange im : (List<TimeRange>)m.reserves)
            {
                if(im != null)
                    output.writeObject(110, im, TimeRange.schema(), true);
            }
        }
        if(m.rank != null)
            output.writeUInt32(120, m.rank, false);
        if(m.tier != null)
            output.writeUInt32(130, m.tier, false);
        // BattleHit values are written as nested objects under tags 140 and 150 with the repeated
        // flag false, matching the single-value merge in mergeFrom.
        if(m.primary != null)
            output.writeObject(140, m.primary, BattleHit.schema(), false);
        if(m.secondary != null)
            output.writeObject(150, m.secondary, BattleHit.schema(), false);
    }
    
}
