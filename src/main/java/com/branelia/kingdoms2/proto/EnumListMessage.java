/*
 * Carries a guild-log enum type under tag 10 and a repeated list of GuildLogEntry records under
 * tag 20, and serves as its own protostuff Schema. mergeFrom sets the type and appends one entry
 * per tag 20 occurrence, while writeTo writes the type and each non-null entry under the same
 * tags. readExternal and writeExternal route Java serialization through these two methods via
 * GraphIOUtil.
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

public final class EnumListMessage
implements Externalizable, Message, Schema
{

    static final EnumListMessage defaultInstance = new EnumListMessage();
    
    private GuildLogDataType type;
    /**
     * This list must hold only GuildLogEntry objects, because writeTo casts each element. It stays
     * null until the first tag 20 is read.
     */
    private List entries;
    
    public EnumListMessage()
    {
        
    }
    
    // getters
    
    // type
    
    public GuildLogDataType getType()
    {
        // An unset type reads as STATIC_GUILD_DATA_TYPE_GUILD_LOG. writeTo only writes a non-null
        // field and this getter does not store the default, so the default is not put on the wire.
        return type == null ? GuildLogDataType.STATIC_GUILD_DATA_TYPE_GUILD_LOG : type;
    }
    
    // entries
    
    public List<GuildLogEntry> getEntries()
    {
        // An unset list yields a fresh empty list on each call that is not stored, so entries
        // added to it are lost.
        return entries == null ? new ArrayList<GuildLogEntry>() : entries;
    }
    
    public int getEntryCount()
    {
        // This count includes null elements, but writeTo skips them, so a list of [e, null]
        // reports 2 here and 1 after a round trip.
        return entries == null ? 0 : entries.size();
    }
    
    // Schema<EnumListMessage> methods
    
    public Schema cachedSchema()
    {
        return defaultInstance;
    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        EnumListMessage message = (EnumListMessage) o;
        // Loops until readFieldNumber returns 0, the end-of-message marker.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // If tag 10 appears more than once, the last value read wins.
                    message.type = GuildLogDataType.fromNumber(input.readEnum());
                    break;
                case 20:
                    if(message.entries == null)
                        message.entries = new ArrayList();
                    // Each tag 20 appends one newly built entry, so two occurrences give a list of
                    // size 2. The list is created on the first one.
                    message.entries.add(input.mergeObject(null, GuildLogEntry.getSchema()));
                    break;
                default:
                    // Unlisted tags go to the Input's unknown-field handling, and reading then
                    // continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        EnumListMessage message = (EnumListMessage) o;
        if(message.type != null)
            output.writeEnum(10, message.type.number, false);

        if(message.entries != null)
        {
            for(GuildLogEntry entries : (List<GuildLogEntry>) message.entries)
            {
                if(entries != null)
                    output.writeObject(20, entries, GuildLogEntry.getSchema(), true);
            }
        }
    }

    public String messageFullName()
    {
        return EnumListMessage.class.getName();
    }

    public String messageName()
    {
        return EnumListMessage.class.getSimpleName();
    }

    public Class typeClass()
    {
        return EnumListMessage.class;
    }


    public void readExternal(ObjectInput input) throws IOException
    {
        // Merges a length-delimited graph-form message into this instance.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public Object newMessage()
    {
        return new EnumListMessage();
    }
}
