/*
 * Holds a bundle of player state: one enum, one unsigned count and six repeated lists of nested
 * records. The class is also its own protostuff Schema, so one type both stores the data and
 * encodes it. mergeFrom reads tagged fields from an Input into a target instance, and writeTo
 * emits the same tags, so the two tag tables must stay in step: 10 state, 20 count, 40 mails, 50
 * quests, 70 events, 80 ranks, 100 achievements, 110 bonuses. Java serialization goes through
 * readExternal and writeExternal, which hand this instance to GraphIOUtil as both message and
 * schema.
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

public final class CompositeStateMessage
implements Externalizable, Message, Schema
{

    /**
     * Shared schema returned by cachedSchema. The schema methods read and write only the object
     * passed to them, not this instance's own fields.
     */
    static final CompositeStateMessage defaultInstance = new CompositeStateMessage();
    
    /**
     * Both stay null until their tag is read. count holds a uint32 in a signed Integer, so wire
     * values above 2147483647 come back negative.
     */
    private UserDataType state;
    private Integer count;
    /**
     * Each raw list must hold only its own element type: BattleReport for mails, StatusInfo3 for
     * quests, UserStatusMessage for events, ItemRecord for ranks, Award for achievements and
     * ResourceSnapshot3 for bonuses. writeTo casts every element and would throw
     * ClassCastException on anything else. A null list means no element of that tag was read.
     */
    private List mails;
    private List quests;
    private List events;
    private List ranks;
    private List achievements;
    private List bonuses;
    
    /**
     * Externalizable requires a public no-argument constructor, and newMessage uses it as well.
     */
    public CompositeStateMessage()
    {
        
    }
    
    // getters
    
    // mails
    
    public boolean hasMails()
    {
        // Turns true once one mails element has been read. An empty list writes nothing, so after
        // a round trip it reads back as absent and this returns false.
        return mails != null;
    }
    
    public List<BattleReport> getMails()
    {
        // An unset list yields a fresh empty ArrayList on each call that is not stored, so
        // elements added to it are lost; the same holds for the other list getters below.
        return mails == null ? new ArrayList<BattleReport>() : mails;
    }
    
    // quests
    
    public boolean hasQuests()
    {
        return quests != null;
    }
    
    public List getQuests()
    {
        return quests == null ? new ArrayList() : quests;
    }
    
    // events
    
    public boolean hasEvents()
    {
        return events != null;
    }
    
    public List getEvents()
    {
        return events == null ? new ArrayList() : events;
    }
    
    // ranks
    
    public boolean hasRanks()
    {
        return ranks != null;
    }
    
    public List getRanks()
    {
        return ranks == null ? new ArrayList() : ranks;
    }
    
    // achievements
    
    public boolean hasAchievements()
    {
        return achievements != null;
    }
    
    public List getAchievements()
    {
        return achievements == null ? new ArrayList() : achievements;
    }
    
    // bonuses
    
    public boolean hasBonuses()
    {
        return bonuses != null;
    }
    
    public List getBonuses()
    {
        return bonuses == null ? new ArrayList() : bonuses;
    }
    
    // Schema<CompositeStateMessage> methods
    
    public Schema cachedSchema()
    {
        return defaultInstance;
    }

    public String getFieldName(int number)
    {
        // Field names are just decimal tag numbers, for example 40 becomes "40", the exact inverse
        // of getFieldNumber.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        // A name that is not a decimal number throws NumberFormatException.
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message)
    {
        // No field is required, so a message with every field unset still passes.
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        CompositeStateMessage message = (CompositeStateMessage) o;
        // Keeps reading tags until readFieldNumber returns 0, which marks the end of this message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The raw number read by readEnum is mapped through UserDataType.fromNumber.
                    message.state = UserDataType.fromNumber(input.readEnum());
                    break;
                case 20:
                    message.count = input.readUInt32();
                    break;
                case 40:
                    if(message.mails == null)
                        message.mails = new ArrayList();
                    // Each occurrence of tag 40 appends one newly built BattleReport, so three tag
                    // 40 entries give a list of size 3. The list is created on the first one.
                    message.mails.add(input.mergeObject(null, BattleReport.getSchema()));
                    break;
                case 50:
                    if(message.quests == null)
                        message.quests = new ArrayList();
                    message.quests.add(input.mergeObject(null, StatusInfo3.getSchema()));
                    break;
                case 70:
                    if(message.events == null)
                        message.events = new ArrayList();
                    message.events.add(input.mergeObject(null, UserStatusMessage.getSchema()));
                    break;
                case 80:
                    if(message.ranks == null)
                        message.ranks = new ArrayList();
                    message.ranks.add(input.mergeObject(null, ItemRecord.getSchema()));
                    break;
                case 100:
                    if(message.achievements == null)
                        message.achievements = new ArrayList();
                    message.achievements.add(input.mergeObject(null, Award.getSchema()));
                    break;
                case 110:
                    if(message.bonuses == null)
                        message.bonuses = new ArrayList();
                    message.bonuses.add(input.mergeObject(null, ResourceSnapshot3.getSchema()));
                    break;
                default:
                    // Any tag not listed above, such as 30 or 60, goes to the Input's
                    // unknown-field handling instead of ending the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        CompositeStateMessage message = (CompositeStateMessage) o;
        // Null scalars are skipped entirely, so an unset state or count reads back as null.
        if(message.state != null)
            output.writeEnum(10, message.state.number, false);

        if(message.count != null)
            output.writeUInt32(20, message.count, false);

        if(message.mails != null)
        {
            // Each element is written as its own tag 40 entry with the repeated flag set. Null
            // elements are skipped, so [a, null, b] is written as two entries and reads back as a
            // list of size 2.
            for(BattleReport mails : (List<BattleReport>) message.mails)
            {
                if(mails != null)
                    output.writeObject(40, mails, BattleReport.getSchema(), true);
            }
        }

        if(message.quests != null)
        {
            for(StatusInfo3 quests : (List<StatusInfo3>) message.quests)
            {
                if(quests != null)
                    output.writeObject(50, quests, StatusInfo3.getSchema(), true);
            }
        }

        if(message.events != null)
        {
            for(UserStatusMessage events : (List<UserStatusMessage>) message.events)
            {
                if(events != null)
                    output.writeObject(70, events, UserStatusMessage.getSchema(), true);
            }
        }

        if(message.ranks != null)
        {
            for(ItemRecord ranks : (List<ItemRecord>) message.ranks)
            {
                if(ranks != null)
                    output.writeObject(80, ranks, ItemRecord.getSchema(), true);
            }
        }

        if(message.achievements != null)
        {
            for(Award achievements : (List<Award>) message.achievements)
            {
                if(achievements != null)
                    output.writeObject(100, achievements, Award.getSchema(), true);
            }
        }

        if(message.bonuses != null)
        {
            for(ResourceSnapshot3 bonuses : (List<ResourceSnapshot3>) message.bonuses)
            {
                if(bonuses != null)
                    output.writeObject(110, bonuses, ResourceSnapshot3.getSchema(), true);
            }
        }
    }

    public String messageFullName()
    {
        return CompositeStateMessage.class.getName();
    }

    public String messageName()
    {
        return CompositeStateMessage.class.getSimpleName();
    }

    public Class typeClass()
    {
        return CompositeStateMessage.class;
    }


    public void readExternal(ObjectInput input) throws IOException
    {
        // Reads a length-delimited message in protostuff graph form into this instance, merging
        // with any fields already set.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public void writeExternal(ObjectOutput output) throws IOException
    {
        // The length prefix tells readExternal where this message ends within the stream.
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public Object newMessage()
    {
        // Supplies the empty instance that protostuff fills when it needs a new object of this
        // type.
        return new CompositeStateMessage();
    }
}
