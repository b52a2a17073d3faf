/*
 * Carries a count and a list of ProgressRecord entries and acts as its own protostuff schema.
 * mergeFrom reads tag 10 into count and appends one new ProgressRecord per tag-20 field, decoded
 * through ProgressRecord's schema. writeTo writes count and then each non-null entry under tag 20.
 * Nothing here checks count against the number of entries.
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

public final class EntryInfo implements Externalizable, Message<EntryInfo>, Schema<EntryInfo>
{

    public static Schema<EntryInfo> getSchema()
    {
        return instance;
    }

    static final EntryInfo instance = new EntryInfo();

    

    /**
     * Stored and written apart from entries; reading three tag-20 records with no tag 10 leaves
     * count null, and getCount returns 0.
     */
    private Integer count;
    private List<ProgressRecord> entries;

    public EntryInfo()
    {
        
    }

    
    // getters and setters

    // count

    public Integer getCount()
    {
        return count == null ? 0 : count;
    }

    // entries

    public List<ProgressRecord> getEntries()
    {
        // When no entry was read, each call returns a new empty list, and adding to it does not
        // change this message.
        return entries == null ? new ArrayList<ProgressRecord>() : entries;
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

    public Schema<EntryInfo> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public EntryInfo newMessage()
    {
        return new EntryInfo();
    }

    public Class<EntryInfo> typeClass()
    {
        return EntryInfo.class;
    }

    public String messageName()
    {
        return EntryInfo.class.getSimpleName();
    }

    public String messageFullName()
    {
        return EntryInfo.class.getName();
    }

    public boolean isInitialized(EntryInfo message)
    {
        return true;
    }

    public void mergeFrom(Input input, EntryInfo message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.count = input.readUInt32();
                    break;
                case 20:
                    // The list is created on the first tag-20 record, so a message with none keeps
                    // entries null and writeTo omits the field.
                    if(message.entries == null)
                        message.entries = new ArrayList<ProgressRecord>();
                    // Passing null makes mergeObject build a fresh ProgressRecord for each
                    // occurrence rather than merging into an earlier one.
                    message.entries.add(input.mergeObject(null, ProgressRecord.getSchema()));
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, EntryInfo message) throws IOException
    {
        if(message.count != null)
            output.writeUInt32(10, message.count, false);

        if(message.entries != null)
        {
             for(ProgressRecord entries : message.entries)
             {
                 // Null elements are skipped, so a list holding two records and one null writes
                 // two tag-20 fields.
                 if(entries != null)
                     output.writeObject(20, entries, ProgressRecord.getSchema(), true);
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
