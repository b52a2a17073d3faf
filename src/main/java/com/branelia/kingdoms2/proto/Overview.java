/*
 * Protostuff message that nests one Stats summary under tag 10 and one BuildingNote info under tag
 * 20, and serves as its own Schema through the shared defaultInstance. mergeFrom reads tags until
 * the end marker and merges each nested message into whatever is already held. writeTo emits each
 * part only when it is non-null, and readExternal and writeExternal route Java serialization
 * through GraphIOUtil with this object as message and schema.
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

public final class Overview implements Message,Schema,Externalizable
{
    
    
    public static Schema schema()
    {
        return defaultInstance;
    }

    
    static final Overview defaultInstance = new Overview();
    
    
    private Stats summary;
    private BuildingNote info;
    
    
    public Overview()
    {
        
    }
    
    // getters
    
    public final Stats getSummary()
    {
        // A missing summary yields a new empty Stats that is not stored, so setting values on it
        // does not change this message.
        return summary == null ? new Stats() : summary;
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
        // Field names are the decimal tag numbers, so "20" maps to 20, and a name that is not a
        // number throws NumberFormatException.
        return Integer.parseInt(name);
    }

    
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Overview m = (Overview)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // Passing the current summary means a second tag-10 block fills in or
                    // overwrites its fields rather than replacing the whole Stats.
                    m.summary = input.mergeObject(m.summary, Stats.schema());
                    break;
                }
                case 20:
                {
                    m.info = input.mergeObject(m.info, BuildingNote.getSchema());
                    break;
                }
                
                default:
                {
                    // Any tag other than 10 or 20 is handed to handleUnknownField instead of being
                    // stored.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }

    
    public final String messageFullName()
    {
        return Overview.class.getName();
    }

    
    public final String messageName()
    {
        return Overview.class.getSimpleName();
    }

    
    public final Object newMessage()
    {
        return new Overview();
    }

    
    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    
    public final Class typeClass()
    {
        return Overview.class;
    }

    
    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    
    public final void writeTo(Output output, Object message) throws IOException
    {
        Overview m = (Overview)message;
        
        // Unset parts are not written, so a decoded copy keeps them null.
        if(m.summary != null)
            output.writeObject(10, m.summary, Stats.schema(), false);
        if(m.info != null)
            output.writeObject(20, m.info, BuildingNote.getSchema(), false);
    }
}
