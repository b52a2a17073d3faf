/*
 * Wraps a single optional unsigned 64-bit value as field 10 and acts as its own protostuff schema.
 * writeTo emits the field only when value is set. mergeFrom reads field numbers until the input
 * returns 0 and passes unknown ones to handleUnknownField. writeExternal and readExternal feed the
 * same schema to Java serialization.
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

public final class SingleLongMessage implements Message, Schema, Externalizable
{

	/**
	 * Needed both by Externalizable, which instantiates through it before readExternal, and by
	 * newMessage.
	 */
	public SingleLongMessage()
	{
		
	}
	
	private Long value;

    public SingleLongMessage setValue(Long value)
    {
        this.value = value;
        return this;
    }

    // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    static final SingleLongMessage DEFAULT_INSTANCE = new SingleLongMessage();


    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * No field is required, so serialization does not fail for a missing value.
     */
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public Object newMessage()
    {
        return new SingleLongMessage();
    }

    public String messageName()
    {
        return SingleLongMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SingleLongMessage.class.getName();
    }

    public Class typeClass()
    {
        return SingleLongMessage.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        SingleLongMessage message = (SingleLongMessage) o;
        // A value already present is kept when field 10 is absent, and the last of several
        // field-10 entries wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                    message.value = input.readUInt64();
                    break;
                
                default:
                    // Unknown field numbers are skipped by the input, so data written with extra
                    // fields still decodes.
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        SingleLongMessage message = (SingleLongMessage) o;
        if(message.value != null)
             output.writeUInt64(10, message.value, false);
    }

	

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
