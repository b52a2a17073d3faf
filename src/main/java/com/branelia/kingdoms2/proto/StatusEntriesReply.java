/*
 * Reply message with an optional CoordPair status under field 10 and a repeated list of
 * PlayerProfile entries, one field 20 occurrence per entry. mergeFrom appends a new PlayerProfile
 * for each occurrence in the order read, and writeTo writes the list back in list order. The
 * static schema instance is the Schema for this type and also backs Java serialization through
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

public final class StatusEntriesReply implements Externalizable, Message, Schema
{

    public static Schema getSchema()
    {
        return schema;
    }

    
    private CoordPair status;
    /**
     * Raw List that holds PlayerProfile objects. It stays null until the first entry is read, and
     * hasEntries reports that state.
     */
    private List entries;

        public StatusEntriesReply()
    {
        
    }

        // getters

        // entries

        public boolean hasEntries()
        {
            return entries != null;
        }

        public List getEntries()
        {
            // An absent list yields a new empty ArrayList that is not stored, so adding to it does
            // not change this message.
            return entries == null ? new ArrayList() : entries;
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
        return schema;
    }

    // schema methods

    public Object newMessage()
    {
        return new StatusEntriesReply();
    }

    public Class typeClass()
    {
        return StatusEntriesReply.class;
    }

    public String messageName()
    {
        return StatusEntriesReply.class.getSimpleName();
    }

    public String messageFullName()
    {
        return StatusEntriesReply.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        StatusEntriesReply message = (StatusEntriesReply) obj;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.status = input.mergeObject(message.status, CoordPair.getSchema());
                    break;

                case 20:
                    // The list is created on the first field 20, so a message with no entries
                    // keeps entries null.
                    if(message.entries == null)
                        message.entries = new ArrayList();
                    // Passing null makes each occurrence a separate new PlayerProfile. The single
                    // status field, by contrast, merges into the existing object.
                    message.entries.add(input.mergeObject(null, PlayerProfile.getSchema()));
                    break;
                    
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        StatusEntriesReply message = (StatusEntriesReply) obj;
        if(message.status != null)
             output.writeObject(10, message.status, CoordPair.getSchema(), false);

        if(message.entries != null)
        {
            for(PlayerProfile entry : (List<PlayerProfile>) message.entries)
            {
                // Null elements are dropped: a list [a, null, b] is written as two entries and
                // reads back as [a, b]. The argument true marks the field as repeated.
                if(entry != null)
                    output.writeObject(20, entry, PlayerProfile.getSchema(), true);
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
    
    static final StatusEntriesReply schema = new StatusEntriesReply();
}
