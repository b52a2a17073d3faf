/*
 * Pairs an optional 64-bit timestamp with an optional level and serves as its own protostuff
 * schema. The timestamp travels as an unsigned 64-bit varint under field 10 and the level as an
 * unsigned 32-bit varint under field 20. Either may be absent, since writeTo skips nulls and
 * mergeFrom leaves unread fields untouched. Java serialization goes through GraphIOUtil's
 * delimited form using the same schema.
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

public final class LevelStamp implements Message, Schema, Externalizable
{

    /**
     * Single instance that cachedSchema returns.
     */
    static final LevelStamp schema = new LevelStamp();
    
    private Long timestamp;
    private Integer level;
    
    /**
     * The public no-argument constructor is required for Externalizable and used by newMessage.
     */
    public LevelStamp(){}
    
    // setters
    
    public final LevelStamp setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
        // Returning this allows chained setters, as in new
        // LevelStamp().setTimestamp(1000L).setLevel(3).
        return this;
    }
    
    public final LevelStamp setLevel(Integer level)
    {
        this.level = level;
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // Neither field is required, so this check passes for every instance.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new LevelStamp();
    }
    
    @Override
    public final String messageName()
    {
        return LevelStamp.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return LevelStamp.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return LevelStamp.class;
    }
    
    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }
    
    // field names are the field numbers written as strings
    @Override
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public final int getFieldNumber(String name)
    {
        // Parses a name such as "20" back to 20; non-numeric names throw NumberFormatException.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        LevelStamp mess = (LevelStamp)message;
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // readUInt64 returns a primitive long, which is boxed into the Long field.
                    mess.timestamp = input.readUInt64();
                    break;
                case 20:
                    mess.level = input.readUInt32();
                    break;
                default:
                    // Unrecognized numbers are delegated to the input rather than stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        LevelStamp mess = (LevelStamp)message;
        // The null checks keep absent fields off the wire and avoid unboxing null; false means
        // each field is written once, not as a repeated entry.
        if(mess.timestamp != null)
            output.writeUInt64(10, mess.timestamp, false);
        if(mess.level != null)
            output.writeUInt32(20, mess.level, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this stamp length-delimited to the object stream through GraphIOUtil.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads the delimited message back into this instance, merging field by field.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
