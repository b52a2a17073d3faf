/*
 * Groups four optional integers, three unsigned and one signed rank, and serves as its own
 * protostuff schema through a shared instance. mergeFrom reads tags 10 to 40 until field 0 marks
 * the end. writeTo writes every non-null field with the matching signed or unsigned call.
 * PlayerSettings keeps a list of these under its tag 70, decoding each through getSchema.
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

public final class UnitStats implements Externalizable, Message<UnitStats>, Schema<UnitStats>
{

    public static Schema<UnitStats> getSchema()
    {
        return instance;
    }

    static final UnitStats instance = new UnitStats();

    

    private Integer level;
    /**
     * The only signed field here: tag 20 is read with readInt32 and written with writeInt32, so
     * negative ranks are kept.
     */
    private Integer rank;
    private Integer extra;
    private Integer bonus;

    public UnitStats()
    {
        
    }

    
    // getters and setters

    // level

    public Integer getLevel()
    {
        // An absent level reads as 0 and cannot be told apart from a stored 0 through this getter.
        return level == null ? 0 : level;
    }

    // rank

    public Integer getRank()
    {
        return rank == null ? 0 : rank;
    }

    // extra

    public Integer getExtra()
    {
        return extra == null ? 0 : extra;
    }

    // bonus

    public Integer getBonus()
    {
        return bonus == null ? 0 : bonus;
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

    public Schema<UnitStats> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public UnitStats newMessage()
    {
        return new UnitStats();
    }

    public Class<UnitStats> typeClass()
    {
        return UnitStats.class;
    }

    public String messageName()
    {
        return UnitStats.class.getSimpleName();
    }

    public String messageFullName()
    {
        return UnitStats.class.getName();
    }

    public boolean isInitialized(UnitStats message)
    {
        // Always true because no field is required; a message with no fields set still encodes, as
        // an empty body.
        return true;
    }

    public void mergeFrom(Input input, UnitStats message) throws IOException
    {
        // The loop has no exit condition of its own; it ends when readFieldNumber returns 0 or a
        // read throws IOException.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.level = input.readUInt32();
                    break;
                case 20:
                    message.rank = input.readInt32();
                    break;
                case 30:
                    message.extra = input.readUInt32();
                    break;
                case 40:
                    message.bonus = input.readUInt32();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, UnitStats message) throws IOException
    {
        if(message.level != null)
            output.writeUInt32(10, message.level, false);

        if(message.rank != null)
            output.writeInt32(20, message.rank, false);

        if(message.extra != null)
            output.writeUInt32(30, message.extra, false);

        // With level 2, rank -1 and the rest null, writeTo emits tag 10 then tag 20 and nothing
        // else.
        if(message.bonus != null)
            output.writeUInt32(40, message.bonus, false);

        
    }

    public String getFieldName(int number)
    {
        // Names are the tag numbers in text, so 40 maps to "40" and back.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
}
