/*
 * Protostuff message for summary figures: an unsigned 64-bit total under tag 10 and unsigned
 * 32-bit level, rank and score under tags 20, 30 and 50. It acts as its own Schema through the
 * shared defaultInstance, which Overview also uses to nest a Stats. mergeFrom reads tags until the
 * end marker, writeTo writes only the non-null fields in ascending tag order, and readExternal and
 * writeExternal route Java serialization through GraphIOUtil with this object as message and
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

public final class Stats implements Message,Schema,Externalizable
{
    
    
    public static Schema schema()
    {
        return defaultInstance;
    }
    
    
    static final Stats defaultInstance = new Stats();
    
    
    private Long total;
    private Integer level;
    private Integer rank;
    private Integer score;
    
    
    public Stats()
    {
        
    }

   
    // getters
    
    public final Long getTotal()
    {
        // The int 0 and the Long field are promoted to long, so an unset total comes back as a
        // Long 0.
        return total == null ? 0 : total;
    }
    
    public final Integer getLevel()
    {
        return level == null ? 0 : level;
    }
    
    public final Integer getRank()
    {
        // Like the other getters, this maps an unset field to 0 without storing it, so the field
        // stays null and is still not written.
        return rank == null ? 0 : rank;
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
        return Integer.parseInt(name);
    }

    
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Stats m = (Stats)message;
        // readFieldNumber returns 0 at the end of the message, which is the normal exit; a
        // repeated tag keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // The total is read as an unsigned 64-bit varint into a long.
                    m.total = input.readUInt64();
                    break;
                }
                case 20:
                {
                    m.level = input.readUInt32();
                    break;
                }
                case 30:
                {
                    m.rank = input.readUInt32();
                    break;
                }
                // Score uses tag 50, so a tag-40 field on the wire is not matched and goes to
                // handleUnknownField.
                case 50:
                {
                    m.score = input.readUInt32();
                    break;
                }
                
                default:
                {
                    // Tags this switch does not match are handed to the input instead of being
                    // stored on the message.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }

    
    public final String messageFullName()
    {
        return Stats.class.getName();
    }

    
    public final String messageName()
    {
        return Stats.class.getSimpleName();
    }

    
    public final Object newMessage()
    {
        return new Stats();
    }

    
    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    
    public final Class typeClass()
    {
        return Stats.class;
    }

    
    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    
    public final void writeTo(Output output, Object message) throws IOException
    {
        Stats m = (Stats)message;
        
        // Only non-null fields are written, in the order 10, 20, 30, 50, so a decoded copy keeps
        // unset fields null.
        if(m.total != null)
            output.writeUInt64(10, m.total, false);
        if(m.level != null)
            output.writeUInt32(20, m.level, false);
        if(m.rank != null)
            output.writeUInt32(30, m.rank, false);
        if(m.score != null)
            output.writeUInt32(50, m.score, false);
    }
}
