/*
 * Carries a card id, a speed, a count and a name, each optional, and converts them to and from the
 * protostuff wire form. The class is its own schema through a shared static instance. mergeFrom
 * fills an instance from tags 10, 20, 30 and 100, and writeTo emits whichever of those are
 * non-null. getSpeed gives the speed with unset read as zero.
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

public final class BuildingSpeedInfo implements Message, Schema, Externalizable
{

    public BuildingSpeedInfo()
    {
        
    }
    
    // java serialization

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Java deserialization merges a delimited protostuff message into this instance using
        // itself as schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    @Override
    public final Object newMessage()
    {
        return new BuildingSpeedInfo();
    }
    
    @Override
    public final Class typeClass()
    {
        return BuildingSpeedInfo.class;
    }
    
    @Override
    public final String messageName()
    {
        return BuildingSpeedInfo.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return BuildingSpeedInfo.class.getName();
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    @Override
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    @Override
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    @Override
    public final void mergeFrom(Input input, Object obj) throws IOException
    {
        BuildingSpeedInfo message = (BuildingSpeedInfo) obj;
        // Reads tag numbers until readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A repeated scalar tag overwrites the earlier value.
                    message.cardId = input.readUInt32();
                    break;
                case 20:
                    message.speed = input.readUInt32();
                    break;
                case 30:
                    message.count = input.readUInt32();
                    break;
                case 100:
                    // The name is read as a UTF-8 string under tag 100.
                    message.name = input.readString();
                    break;
                default:
                    // Unknown tags are consumed and dropped so parsing can continue.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public final void writeTo(Output output, Object obj) throws IOException
    {
        BuildingSpeedInfo message = (BuildingSpeedInfo) obj;
        // Writes set fields in tag order 10, 20, 30, 100, and skips null ones so they read back as
        // null.
        if(message.cardId != null)
            output.writeUInt32(10, message.cardId, false);

        if(message.speed != null)
            output.writeUInt32(20, message.speed, false);

        if(message.count != null)
            output.writeUInt32(30, message.count, false);

        if(message.name != null)
            output.writeString(100, message.name, false);
    }

    public static Schema getSchema()
    {
        return schema;
    }

    /**
     * Shared schema singleton returned by getSchema and cachedSchema.
     */
    static final BuildingSpeedInfo schema
        = new BuildingSpeedInfo();

    public final Integer getSpeed()
    {
        // An unset speed reads as 0, the same as a stored zero.
        return speed == null ? 0 : speed;
    }

    private Integer cardId;
    private Integer speed;
    private Integer count;
    private String name;

  

}
