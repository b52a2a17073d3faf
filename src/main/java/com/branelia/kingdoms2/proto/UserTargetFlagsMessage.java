/*
 * Carries an optional userId, targetId and flags value and acts as its own protostuff schema,
 * using fields 10, 20 and 30. The setters return this, so a message can be built in one chain
 * before it is written. writeTo emits only the non-null fields, and mergeFrom dispatches on each
 * field number until the input returns 0. The Externalizable methods route Java serialization
 * through the same pair.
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

public final class UserTargetFlagsMessage implements Message, Schema, Externalizable
{

	/**
	 * Externalizable requires a public no-argument constructor, which newMessage also uses.
	 */
	public UserTargetFlagsMessage()
	{
		
	}
	
	private Long userId;
	private Long targetId;
	private Integer flags;

    public UserTargetFlagsMessage setUserId(Long userId)
    {
        this.userId = userId;
        return this;
    }

    public UserTargetFlagsMessage setTargetId(Long targetId)
    {
        this.targetId = targetId;
        return this;
    }

    public UserTargetFlagsMessage setFlags(Integer flags)
    {
        this.flags = flags;
        return this;
    }
 // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema instance; because mergeFrom and writeTo cast and work on their argument, any
     * message of this type can be read or written through it.
     */
    static final UserTargetFlagsMessage DEFAULT_INSTANCE = new UserTargetFlagsMessage();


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

    public Object newMessage()
    {
        return new UserTargetFlagsMessage();
    }

    public String messageName()
    {
        return UserTargetFlagsMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return UserTargetFlagsMessage.class.getName();
    }

    public Class typeClass()
    {
        return UserTargetFlagsMessage.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        UserTargetFlagsMessage message = (UserTargetFlagsMessage) o;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                    message.userId = input.readUInt64();
                    break;
                case 20:
                    message.targetId = input.readUInt64();
                    break;
                case 30:
                    message.flags = input.readUInt32();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        UserTargetFlagsMessage message = (UserTargetFlagsMessage) o;
        if(message.userId != null)
             output.writeUInt64(10, message.userId, false);
        if(message.targetId != null)
             output.writeUInt64(20, message.targetId, false);
        // flags goes out as an unsigned 32-bit varint, the form mergeFrom reads with readUInt32.
        if(message.flags != null)
             output.writeUInt32(30, message.flags, false);
    }

	

	/**
	 * The length prefix written here lets readExternal stop at the end of this message on a stream
	 * that holds more data.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
