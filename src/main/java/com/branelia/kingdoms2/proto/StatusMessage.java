/*
 * Carries numeric status values plus a repeated list of StatsResponse entries on tag 200, and is
 * its own protostuff schema through the shared SCHEMA instance. Scalar tags are 10, 20, 30, 40, 60
 * and 80, each read and written with one matching encoding. Timestamp is unsigned 64-bit; level,
 * power and flags are unsigned 32-bit; rank and score are signed 32-bit. There are no setters, so
 * values arrive only through mergeFrom, either from protostuff input or from Java deserialization
 * via GraphIOUtil. Getters report unset scalars as 0 and an unset list as a new empty list.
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

public final class StatusMessage implements Message, Schema, Externalizable
{
    static final StatusMessage SCHEMA = new StatusMessage();
    private Long timestamp;
    private Integer level;
    private Integer power;
    private Integer rank;
    private Integer score;
    private Integer flags;
    private List entries;
    
    public static Schema getSchema()
    {
        return SCHEMA;
    }
    
    
    /**
     * Null reads as 0; a timestamp read with readUInt64 lands in a signed long, so values above
     * Long.MAX_VALUE appear negative.
     */
    public final Long getTimestamp() { return this.timestamp == null ? 0 : this.timestamp; }
    
    public final Integer getLevel() { return this.level == null ? 0 : this.level; }
    
    
    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }
    
    public final Integer getPower() { return this.power == null ? 0 : this.power; }
    
    public final Integer getRank() { return this.rank == null ? 0 : this.rank; }
    
    public final Integer getScore() { return this.score == null ? 0 : this.score; }
    
    public final Integer getFlags() { return this.flags == null ? 0 : this.flags; }
    
    
    @Override
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    
    /**
     * Only mergeFrom creates the list, and only on a tag-200 element, so true means at least one
     * entry was read; getEntries cannot tell, as it returns a list either way.
     */
    public final boolean hasEntries() { return this.entries != null; }
    
    public final List getEntries() { return this.entries == null ? new ArrayList() : this.entries; }
    
    @Override
    public boolean isInitialized(Object messageOrBuilder) { return true; }
    
    @Override
    public void mergeFrom(Input input, Object messageOrBuilder) throws java.io.IOException
    {
        StatusMessage message = (StatusMessage)messageOrBuilder;
        // Ends when readFieldNumber returns 0; a scalar tag seen twice keeps its last value, and
        // unused tags such as 50 or 70 go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    message.timestamp = input.readUInt64();
                    break;
                case 20:
                    message.level = input.readUInt32();
                    break;
                case 30:
                    message.power = input.readUInt32();
                    break;
                case 40:
                    // rank and score use signed reads, matching writeInt32 below, so negative
                    // values survive a round trip.
                    message.rank = input.readInt32();
                    break;
                case 60:
                    message.score = input.readInt32();
                    break;
                case 80:
                    message.flags = input.readUInt32();
                    break;
                case 200:
                    // Created on the first tag-200 element, so hasEntries stays false until an
                    // entry actually arrives.
                    if (message.entries == null)
                        message.entries = new ArrayList();
                    message.entries.add(input.mergeObject(null, StatsResponse.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    
    @Override
    public String messageFullName() { return StatusMessage.class.getName(); }
    
    @Override
    public String messageName() { return StatusMessage.class.getSimpleName(); }
    
    @Override
    public Object newMessage()
    {
        return new StatusMessage();
    }
    
    @Override
    public void readExternal(ObjectInput arg0) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(arg0, this, this);
    }
    
    @Override
    public Class typeClass()
    {
        return StatusMessage.class;
    }
    
    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(arg0, this, this);
    }
    
    @Override
    public void writeTo(Output output, Object messageOrBuilder) throws java.io.IOException
    {
        StatusMessage message = (StatusMessage)messageOrBuilder;
        // Each scalar is written only when set, and its encoding must match the read in mergeFrom
        // for the same tag.
        if (message.timestamp != null)
             output.writeUInt64(10, message.timestamp, false);
        if (message.level != null)
             output.writeUInt32(20, message.level, false);
        if (message.power != null)
             output.writeUInt32(30, message.power, false);
        if (message.rank != null)
             output.writeInt32(40, message.rank, false);
        if (message.score != null)
             output.writeInt32(60, message.score, false);
        if (message.flags != null)
             output.writeUInt32(80, message.flags, false);
        
        
        if (message.entries != null)
        {
            for (StatsResponse entry : (List<StatsResponse>) message.entries)
            {
                // Null entries are skipped; true marks tag 200 as repeated.
                if (entry != null)
                    output.writeObject(200, entry, StatsResponse.getSchema(), true);
            }
        }
        
    }
    
}
