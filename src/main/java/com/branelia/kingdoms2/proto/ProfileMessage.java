/*
 * Holds a profile snapshot of scalar numbers (a timestamp, level, exp and three resource counts)
 * plus two repeated lists of nested messages, and serializes it with protostuff. The static
 * instance is the schema. mergeFrom maps field numbers 10 to 60 onto the scalars and appends one
 * element per tag 200 or 210, writeTo emits the same numbers for every non-null value, and the
 * Externalizable methods reuse both.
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

public final class ProfileMessage
implements Message<ProfileMessage>, Schema<ProfileMessage>, Externalizable
{

    public static Schema<ProfileMessage> getSchema()
    {
        return instance;
    }
    
    static final ProfileMessage instance = new ProfileMessage();
    /**
     * Scalars are boxed so that null means absent; absent fields are not written.
     */
    private Long timestamp;
    private Integer level;
    private Integer exp;
    private Integer gold;
    private Integer food;
    private Integer wood;
    /**
     * Holds Army elements, read and written under number 200.
     */
    private List buildings;
    /**
     * Holds RoundStats elements, read and written under number 210.
     */
    private List armies;
    
    public ProfileMessage(){}
    
    public final Long getTimestamp()
    {
        // Returns 0 when unset, so an absent timestamp and an explicit 0 look the same through the
        // getters; only the two lists have has-methods.
        return timestamp == null?0:timestamp;
    }
    
    public final Integer getLevel()
    {
        return level == null?0:level;
    }
    
    public final Integer getExp()
    {
        return exp == null?0:exp;
    }
    
    public final Integer getGold()
    {
        return gold == null?0:gold;
    }
    
    public final Integer getFood()
    {
        return food == null?0:food;
    }
    
    public final Integer getWood()
    {
        return wood == null?0:wood;
    }
    
    public final boolean hasBuildings()
    {
        return buildings != null;
    }
    
    public final List getBuildings()
    {
        // A missing list yields a new empty ArrayList that is not stored, so adding to it leaves
        // the message unchanged.
        return buildings == null?new ArrayList():buildings;
    }
    
    public final boolean hasArmies()
    {
        return armies != null;
    }
    
    public final List getArmies()
    {
        return armies == null?new ArrayList():armies;
    }
    
    // java serialization
    
    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public final Schema<ProfileMessage> cachedSchema()
    {
        return instance;
    }
    
    // schema methods
    
    public final ProfileMessage newMessage()
    {
        return new ProfileMessage();
    }
    
    public final Class<ProfileMessage> typeClass()
    {
        return ProfileMessage.class;
    }
    
    public final String messageName()
    {
        return ProfileMessage.class.getSimpleName();
    }
    
    public final String messageFullName()
    {
        return ProfileMessage.class.getName();
    }
    
    /**
     * Nothing is required, so a message with every field null is accepted.
     */
    public final boolean isInitialized(ProfileMessage message)
    {
        return true;
    }
    
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final void mergeFrom(Input input, ProfileMessage message) throws IOException
    {
        // Reads tags until readFieldNumber returns 0; a scalar tag seen twice keeps the later
        // value, while each list tag appends a new element.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.timestamp = input.readUInt64();
                    break;
                case 20:
                    // uint32 values land in a Java int, so a value of 3000000000 reads as
                    // -1294967296.
                    message.level = input.readUInt32();
                    break;
                case 30:
                    message.exp = input.readUInt32();
                    break;    
                case 40:
                    message.gold = input.readUInt32();
                    break;  
                case 50:
                    message.food = input.readUInt32();
                    break;
                case 60:
                    message.wood = input.readUInt32();
                    break;    
                case 200:
                    if(message.buildings == null)
                        message.buildings = new ArrayList();
                    // mergeObject with null builds a fresh Army per tag, and the list is created
                    // only on the first one, leaving buildings null when none arrive.
                    message.buildings.add(input.mergeObject(null, Army.schema()));
                    break;    
                case 210:
                    if(message.armies == null)
                        message.armies = new ArrayList();
                    message.armies.add(input.mergeObject(null, RoundStats.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, ProfileMessage message) throws IOException
    {
        if(message.timestamp != null)
            output.writeUInt64(10, message.timestamp, false);
        if(message.level != null)
        	output.writeUInt32(20, message.level, false);
        if(message.exp != null)
        	output.writeUInt32(30, message.exp, false);
        if(message.gold != null)
        	output.writeUInt32(40, message.gold, false);
        if(message.food != null)
        	output.writeUInt32(50, message.food, false);
        if(message.wood != null)
        	output.writeUInt32(60, message.wood, false);
        
        if(message.buildings != null)
        {
            // The cast means every element must be an Army, or iteration throws
            // ClassCastException; null elements are skipped, so they do not survive a round trip.
            for(Army buildings : (List<Army>) message.buildings)
            {
            	if(buildings != null)
            		output.writeObject(200, buildings, Army.schema(), true);
            }
        }
        
        if(message.armies != null)
        {
            // The same rule holds for RoundStats under number 210; elements are written in list
            // order, which mergeFrom restores by appending.
            for(RoundStats armies : (List<RoundStats>) message.armies)
            {
            	if(armies != null)
            		output.writeObject(210, armies, RoundStats.getSchema(), true);
            }
        }
    }

}
