/*
 * Holds a unit's type, level, experience and power, and is its own protostuff schema. The type is
 * a GuildLogDataType that travels as its number: writeTo sends it with writeEnum, and mergeFrom
 * rebuilds it with GuildLogDataType.fromNumber. The other fields are unsigned integers, and exp is
 * the 64-bit one. mergeFrom reads numbers until 0 and skips unknown ones. Java serialization
 * reuses these methods through GraphIOUtil.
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

@SuppressWarnings("unused")
public final class UnitStatus implements Message , Schema , Externalizable
{
    
    /**
     * Schema singleton returned by cachedSchema; the schema methods use only the message passed to
     * them.
     */
    static final UnitStatus INSTANCE = new UnitStatus();
    
    
    // setters
    // type

    public final UnitStatus setType(GuildLogDataType type)
    {
        this.type = type;
        return this;
    }
    // level

    public final UnitStatus setLevel(Integer level)
    {
        this.level = level;
        return this;
    }
    // exp

    public final UnitStatus setExp(Long exp)
    {
        this.exp = exp;
        return this;
    }
    // power

    public final UnitStatus setPower(Integer power)
    {
        this.power = power;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges, so a field absent from the stream keeps the value already set.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage()
    {
        return new UnitStatus();
    }

    public final Class typeClass()
    {
        return UnitStatus.class;
    }

    public final String messageName()
    {
        return UnitStatus.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return UnitStatus.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        UnitStatus _message = (UnitStatus) message;
        // Ends only when readFieldNumber returns 0; a field seen twice keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Only the number travels, so the mapping in GuildLogDataType.fromNumber
                    // decides which constant is restored.
                    _message.type = GuildLogDataType.fromNumber(input.readEnum());
                    break;
                case 20:
                    _message.level = input.readUInt32();
                    break;
                case 30:
                    // exp is the one 64-bit field, read with readUInt64 to match writeUInt64 in
                    // writeTo.
                    _message.exp = input.readUInt64();
                    break;
                case 40:
                    _message.power = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        UnitStatus _message = (UnitStatus) message;
        // Writes the constant's number field, the counterpart of fromNumber on read; a null type
        // writes nothing.
        if(_message.type != null)
             output.writeEnum(10, _message.type.number, false);
        if(_message.level != null)
             output.writeUInt32(20, _message.level, false);
        if(_message.exp != null)
             output.writeUInt64(30, _message.exp, false);
        if(_message.power != null)
             output.writeUInt32(40, _message.power, false);
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * "40" gives 40, matching getFieldName; a non-numeric name throws NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * All fields are nullable, and null means the field is neither written nor overwritten on
     * merge.
     */
    private GuildLogDataType type;
    private Integer level;
    private Long exp;
    private Integer power;
    

    

    
}
