/*
 * Carries a report of scalar, string and repeated fields, and also serves as its own protostuff
 * schema, so one class holds the data and encodes it. getSchema and cachedSchema return one shared
 * instance. writeTo and mergeFrom work on whichever BattleReport is passed in, never on the fields
 * of that shared instance. Java serialization goes through the same schema with length-delimited
 * framing. Fields left unset stay null, and the getters turn null into 0, an empty string or an
 * empty list.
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

/**
 * Report message with scalar, string and repeated fields; reward, tier and rank have no getters,
 * and ids are read through getIdCount and getIdAt.
 */
public final class BattleReport implements Message,Schema,Externalizable
{

    
    public static Schema getSchema()
    {
        return instance;
    }
    
    /**
     * Built during class initialisation, so getSchema returns this one object for every
     * BattleReport once the class is loaded.
     */
    static final BattleReport instance = new BattleReport();

    public BattleReport()
    {
        
    }
    
    // getters

    private Long timestamp;

    public final Long getTimestamp()
    {
        // A null is reported as 0, so callers cannot tell an absent field from a decoded 0 through
        // the getter.
        return timestamp == null ? 0 : timestamp;
    }
    // getters

    private Integer kind;

    public final Integer getKind()
    {
        return kind == null ? 0 : kind;
    }
    // getters

    private Integer level;

    public final Integer getLevel()
    {
        return level == null ? 0 : level;
    }

    private Long reward;

    
    // getters

    private Integer count;

    public final Integer getCount()
    {
        return count == null ? 0 : count;
    }

    private Integer tier;

    
    // getters

    private Integer power;

    public final Integer getPower()
    {
        return power == null ? 0 : power;
    }

    private Integer extra;

    public final Integer getExtra()
    {
        return extra == null ? 0 : extra;
    }

    private String title;

    public final String getTitle()
    {
        return title == null ? "" : title;
    }


    private Integer rank;

    
    // getters

    private List entries;

    @SuppressWarnings("unchecked")
    public final List getEntries()
    {
        // When no entry has been decoded, each call builds a fresh empty list that is not stored,
        // so items added to it never reach the message.
        return entries == null ? new ArrayList() : entries;
    }

    private List ids;

    
    // getters

    private Integer flags;

    public final Integer getFlags()
    {
        return flags == null ? 0 : flags;
    }
    
    
    // java serialization

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this message as a length-prefixed protostuff graph, with this object acting as
        // its own schema; readExternal expects exactly this framing.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current fields instead of clearing them first, so lists that already
        // hold elements keep growing.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return instance;
    }
    
    

    @SuppressWarnings("unchecked")
    public final void writeTo(Output output, Object message) throws IOException
    {
    	// Fields are written in ascending field-number order and only when non-null, so an
    	// explicit 0 goes on the wire while an unset field is left out.
    	BattleReport ref = (BattleReport)message;
        if(ref.timestamp != null)
            output.writeUInt64(10, ref.timestamp, false);
        if(ref.kind != null)
            output.writeUInt32(20, ref.kind, false);
        if(ref.level != null)
            output.writeUInt32(30, ref.level, false);
        if(ref.reward != null)
            output.writeUInt64(40, ref.reward, false);
        if(ref.count != null)
            output.writeUInt32(50, ref.count, false);
        if(ref.tier != null)
            output.writeUInt32(60, ref.tier, false);
        if(ref.power != null)
            output.writeUInt32(70, ref.power, false);
        if(ref.extra != null)
            output.writeUInt32(71, ref.extra, false);
        if(ref.title != null)
            output.writeString(80, ref.title, false);
        if(ref.rank != null)
            output.writeUInt32(90, ref.rank, false);
        // Each element is written as its own field 100 with the repeated flag, and null elements
        // are skipped, so a list [a, null, b] encodes as two entries.
        if(ref.entries != null)
        {
            for(DefaultValuesMessage entries : (List<DefaultValuesMessage>)ref.entries)
            {
                if(entries != null)
                    output.writeObject(100, entries, DefaultValuesMessage.getSchema(), true);
            }
        }
        // Ids are not packed: each non-null Long becomes a separate uint64 field 110.
        if(ref.ids != null)
        {
            for(Long ids : (List<Long>)ref.ids)
            {
                if(ids != null)
                    output.writeUInt64(110, ids, true);
            }
        }
        if(ref.flags != null)
            output.writeUInt32(120, ref.flags, false);
    }

    @SuppressWarnings("unchecked")
    public final void mergeFrom(Input input, Object message) throws IOException
    {
		BattleReport ref = (BattleReport)message;
        // readFieldNumber yields 0 at the end of the message, and case 0 returns; apart from an
        // exception, that is the only way out of the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // If a scalar field appears twice, the later value overwrites the earlier one.
                    ref.timestamp = input.readUInt64();
                    break;
                case 20:
                    ref.kind = input.readUInt32();
                    break;
                case 30:
                    ref.level = input.readUInt32();
                    break;
                case 40:
                    ref.reward = input.readUInt64();
                    break;
                case 50:
                    ref.count = input.readUInt32();
                    break;
                case 60:
                    ref.tier = input.readUInt32();
                    break;
                case 70:
                    ref.power = input.readUInt32();
                    break;
                case 71:
                    ref.extra = input.readUInt32();
                    break;
                case 80:
                    ref.title = input.readString();
                    break;
                case 90:
                    ref.rank = input.readUInt32();
                    break;
                case 100:
                    // The list is created only when the first field 100 arrives, so a message
                    // without entries keeps the field null and writeTo then emits nothing for it.
                    if(ref.entries == null)
                    {
                        ref.entries = new ArrayList();
                    }
                    // Passing null makes mergeObject build a new DefaultValuesMessage for each
                    // occurrence, so entries are appended in wire order.
                    ref.entries.add(input.mergeObject(null, DefaultValuesMessage.getSchema()));
                    break;
                case 110:
                    if(ref.ids == null)
                    {
                        ref.ids = new ArrayList();
                    }
                    ref.ids.add(input.readUInt64());
                    break;
                case 120:
                    ref.flags = input.readUInt32();
                    break;
                default:
                    // Field numbers not listed above go to the input together with this schema,
                    // and decoding continues with the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final boolean isInitialized(Object message)
    {
        // There are no required fields to check, so every message counts as complete.
        return true;
    }


    public final String getFieldName(int number)
    {
        // Field names are just decimal field numbers: 80 gives "80" and getFieldNumber("80") gives
        // 80, while a non-numeric name makes Integer.parseInt throw NumberFormatException.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final String messageName()
    {
        return BattleReport.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return BattleReport.class.getName();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass()
    {
        return BattleReport.class;
    }

    public final Object newMessage()
    {
        // Returns an empty message whose getters all report their defaults until it is filled by
        // decoding.
        return new BattleReport();
    }
    
    

    
    
    public final int getIdCount()
    {
        // Returns 0 while no id has been decoded.
        return ids == null ? 0 : ids.size();
    }

    public Long getIdAt(int pos){
    	// Returns null for any pos when ids is null; otherwise List.get throws
    	// IndexOutOfBoundsException for pos outside 0 to getIdCount() - 1.
    	return ids == null ? null : (Long)ids.get(pos);
    }
    
    
    
}
