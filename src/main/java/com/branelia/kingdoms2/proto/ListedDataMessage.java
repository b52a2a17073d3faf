/*
 * Pairs one nested BattleMessage under tag 10 with a repeated list of MapUpdate records under tag
 * 20, and serves as its own protostuff Schema. mergeFrom merges every tag 10 occurrence into the
 * same config object and appends one MapUpdate per tag 20. writeTo writes both back under the same
 * tags, and Java serialization goes through GraphIOUtil with this instance as both message and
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

public final class ListedDataMessage
implements Externalizable, Message, Schema
{

    static final ListedDataMessage defaultInstance = new ListedDataMessage();
    
    private BattleMessage config;
    /**
     * This list must hold only MapUpdate objects, because writeTo and getEntry cast each element.
     * It is null until the first tag 20 is read.
     */
    private List entries;
    
    public ListedDataMessage()
    {
        
    }
    
    // getters

    public MapUpdate getEntry(int index)
    {
        // Returns null when no entries were ever read. Otherwise the index must lie in 0 to
        // getEntryCount() - 1, or List.get throws IndexOutOfBoundsException. A null element also
        // comes back as null.
        return entries == null ? null : (MapUpdate)entries.get(index);
    }
    
    // config
    
    public BattleMessage getConfig()
    {
        // An unset config yields a new BattleMessage on each call that is not stored, so changes
        // to it are lost.
        return config == null ? new BattleMessage() : config;
    }
    
    // entries
    
    public boolean hasEntries()
    {
        return entries != null;
    }
    
    public int getEntryCount()
    {
        // This count includes null elements, which writeTo skips.
        return entries == null ? 0 : entries.size();
    }
    
    // Schema<ListedDataMessage> methods
    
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
        ListedDataMessage message = (ListedDataMessage) o;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Passing the current config means a second tag 10 is merged into the object
                    // built by the first, not swapped for a new one.
                    message.config = input.mergeObject(message.config, BattleMessage.getSchema());
                    break;
                case 20:
                    if(message.entries == null)
                        message.entries = new ArrayList();
                    // Each tag 20 appends one new MapUpdate, so three occurrences give three
                    // entries.
                    message.entries.add(input.mergeObject(null, MapUpdate.schema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        ListedDataMessage message = (ListedDataMessage) o;
        if(message.config != null)
             output.writeObject(10, message.config, BattleMessage.getSchema(), false);

        if(message.entries != null)
        {
            for(MapUpdate entries : (List<MapUpdate>) message.entries)
            {
                // Null elements are skipped, so the count read back can be smaller than
                // getEntryCount.
                if(entries != null)
                    output.writeObject(20, entries, MapUpdate.schema(), true);
            }
        }
    }

    public String messageFullName()
    {
        return ListedDataMessage.class.getName();
    }

    public String messageName()
    {
        return ListedDataMessage.class.getSimpleName();
    }

    public Class typeClass()
    {
        return ListedDataMessage.class;
    }


    public void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public Object newMessage()
    {
        return new ListedDataMessage();
    }
}
