/*
 * Holds a small typed record of a numeric type, text content, server id, VIP level, icon id and
 * status, and acts as its own protostuff schema. writeTo emits the fields that are set, and
 * mergeFrom reads them back by tag until the end marker. Java serialization goes through
 * GraphIOUtil into the same methods. Getters hide unset fields behind 0 or "".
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

public final class Unit implements Message, Schema, Externalizable
{

	static final Unit INSTANCE = new Unit();



    /**
     * A null field is treated as absent: it is omitted on write and read as 0 or "".
     */
    private Integer type;
    private String content;
    private Integer serverId;
    private Integer vipLevel;
    private Integer iconId;
    private Integer status;


    public Unit()
    {

    }

    public static Schema getSchema()
    {
        return INSTANCE;
    }
	
	//getter
	
    public final Integer getType()
    {
        return type == null ? 0 : type;
    }

    public final String getContent()
    {
        // Example: when tag 20 was never received, this returns "" rather than null.
        return content == null ? "" : content;
    }

    public final Integer getServerId()
    {
        return serverId == null ? 0 : serverId;
    }

    public final Integer getVipLevel()
    {
        return vipLevel == null ? 0 : vipLevel;
    }

    public final Integer getIconId()
    {
        return iconId == null ? 0 : iconId;
    }

    public final Integer getStatus()
    {
        return status == null ? 0 : status;
    }


	// Schema<Unit>
    
    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    
    public final String messageFullName()
    {
        return Unit.class.getName();
    }

    public final String messageName()
    {
        return Unit.class.getSimpleName();
    }

    public final boolean isInitialized(final Object message)
    {
        return true;
    }

    public final Object newMessage()
    {
        return new Unit();
    }

    public final Class typeClass()
    {
        return Unit.class;
    }
    
    public final String getFieldName(final int number)
    {
        return Integer.toString(number);
    }

   
	/**
	 * Only numeric tag names parse; anything else throws NumberFormatException from parseInt.
	 */
	public final int getFieldNumber(final String name)
    {
     	return Integer.parseInt(name);   	
    }
    public final void mergeFrom(final Input input, final Object message) throws IOException
    {
        final Unit m = (Unit)message;
        // Stops when readFieldNumber returns 0. Repeated tags overwrite earlier values.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.type = input.readUInt32();
					break;
                case 20:
                    m.content = input.readString();
					break;
                case 30:
                    m.serverId = input.readUInt32();
					break;
                case 40:
                    m.vipLevel = input.readUInt32();
					break;
                case 50:
                    m.iconId = input.readUInt32();
					break;
                // Status is at tag 110, not 60, so tags 60 through 100 are not fields of this
                // message.
                case 110:
                    m.status = input.readUInt32();
					break;
 
                // Any unlisted tag goes to the input's handleUnknownField.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(final Output output, final Object message) throws IOException
    {
        final Unit m = (Unit)message;

        // Fields are written in ascending tag order, and only when they are non-null.
        if(m.type != null)
            output.writeUInt32(10, m.type, false);
        if(m.content != null)
            output.writeString(20, m.content, false);
        if(m.serverId != null)
            output.writeUInt32(30, m.serverId, false);
        if(m.vipLevel != null)
            output.writeUInt32(40, m.vipLevel, false);
        if(m.iconId != null)
            output.writeUInt32(50, m.iconId, false);
        if(m.status != null)
            output.writeUInt32(110, m.status, false);

    }
    

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Expects the delimited form written by writeExternal and merges it into this object.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

}
