/*
 * Carries a count and a repeated list of UnitStats under tag 70, acting as its own protostuff
 * schema. mergeFrom fills count from tag 10 and appends a freshly decoded UnitStats for each
 * tag-70 field, ending at field 0. writeTo emits count, then every non-null item. The getters hide
 * absent data, giving 0 and an empty list.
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

public final class PlayerSettings implements Externalizable, Message<PlayerSettings>, Schema<PlayerSettings>
{

    public static Schema<PlayerSettings> getSchema()
    {
        return instance;
    }

    static final PlayerSettings instance = new PlayerSettings();

    

    private Integer count;
    /**
     * Tag 70, not 20, carries these items on the wire, so readers and writers of this message must
     * agree on that number.
     */
    private List<UnitStats> items;

    public PlayerSettings()
    {
        
    }

    
    // getters and setters

    // count

    public Integer getCount()
    {
        return count == null ? 0 : count;
    }

    // items

    public List<UnitStats> getItems()
    {
        // With no items read, each call returns a new empty list, so changes made to it are lost.
        return items == null ? new ArrayList<UnitStats>() : items;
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

    public Schema<PlayerSettings> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public PlayerSettings newMessage()
    {
        return new PlayerSettings();
    }

    public Class<PlayerSettings> typeClass()
    {
        return PlayerSettings.class;
    }

    public String messageName()
    {
        return PlayerSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PlayerSettings.class.getName();
    }

    public boolean isInitialized(PlayerSettings message)
    {
        return true;
    }

    public void mergeFrom(Input input, PlayerSettings message) throws IOException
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
                case 70:
                    // Lazy creation keeps items null when the input holds no tag-70 field, and
                    // writeTo then writes nothing for it.
                    if(message.items == null)
                        message.items = new ArrayList<UnitStats>();
                    // mergeObject with null decodes each occurrence into its own new UnitStats, so
                    // three tag-70 fields give a list of three.
                    message.items.add(input.mergeObject(null, UnitStats.getSchema()));
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PlayerSettings message) throws IOException
    {
        if(message.count != null)
            output.writeUInt32(10, message.count, false);

        if(message.items != null)
        {
             for(UnitStats items : message.items)
             {
                 // A null element is dropped from the output, so it does not come back as an item
                 // on the next read.
                 if(items != null)
                     output.writeObject(70, items, UnitStats.getSchema(), true);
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
