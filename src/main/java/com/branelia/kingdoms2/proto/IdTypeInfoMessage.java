/*
 * Carries an unsigned 64-bit id, an unsigned 32-bit type, a nested GroupMessage and an unsigned
 * 64-bit expireTime, acting as its own protostuff schema with field numbers 10, 30, 100 and 110.
 * writeTo emits each field only if it is non-null. mergeFrom dispatches on the field number until
 * the input reports 0. On both the read and the write side, the nested message is encoded through
 * the schema that GroupMessage.getSchema() returns. The setters return this, so values can be
 * chained when building a message.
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

public final class IdTypeInfoMessage implements Message, Schema, Externalizable
{

	public IdTypeInfoMessage()
	{
		
	}
	
	private Long id;
	private Integer type;
	private GroupMessage info;
	private Long expireTime;

    public IdTypeInfoMessage setId(Long id)
    {
        this.id = id;
        return this;
    }

    public IdTypeInfoMessage setType(Integer type)
    {
        this.type = type;
        return this;
    }

    public IdTypeInfoMessage setInfo(GroupMessage info)
    {
        this.info = info;
        return this;
    }

    public IdTypeInfoMessage setExpireTime(Long expireTime)
    {
        this.expireTime = expireTime;
        return this;
    }
 // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The shared instance acts as the schema for all messages of this type; its own fields are not
     * read by mergeFrom or writeTo.
     */
    static final IdTypeInfoMessage DEFAULT_INSTANCE = new IdTypeInfoMessage();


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
        return new IdTypeInfoMessage();
    }

    public String messageName()
    {
        return IdTypeInfoMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return IdTypeInfoMessage.class.getName();
    }

    public Class typeClass()
    {
        return IdTypeInfoMessage.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        IdTypeInfoMessage message = (IdTypeInfoMessage) o;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                    message.id = input.readUInt64();
                    break;
                case 30:
                    message.type = input.readUInt32();
                    break;
                case 100:
                    // Passing the current info makes a repeated field 100, or a merge into an
                    // already filled message, merge into the same GroupMessage instead of
                    // replacing it; when info is null a new object is produced.
                    message.info = input.mergeObject(message.info, GroupMessage.getSchema());
                    break;
                case 110:
                    message.expireTime = input.readUInt64();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        IdTypeInfoMessage message = (IdTypeInfoMessage) o;
        if(message.id != null)
             output.writeUInt64(10, message.id, false);
        if(message.type != null)
             output.writeUInt32(30, message.type, false);
        if(message.info != null)
             output.writeObject(100, message.info, GroupMessage.getSchema(), false);

        if(message.expireTime != null)
             output.writeUInt64(110, message.expireTime, false);
    }

	

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	/**
	 * Fields already set on this object survive unless the stream carries them, since reading
	 * merges into the current state.
	 */
	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
