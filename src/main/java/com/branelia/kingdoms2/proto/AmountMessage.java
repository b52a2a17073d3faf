/*
 * Holds one optional unsigned 64-bit amount and acts as its own protostuff schema, carrying it as
 * field 20. writeTo emits that field only when amount is set. mergeFrom reads field numbers until
 * the input returns 0 and skips numbers it does not know. Java serialization reuses the same pair
 * through writeExternal and readExternal.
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

public final class AmountMessage implements Message, Schema, Externalizable
{

	/**
	 * Externalizable needs this public no-argument constructor to create the object before
	 * readExternal fills it.
	 */
	public AmountMessage()
	{
		
	}
	
	private Long amount;

    public AmountMessage setAmount(Long amount)
    {
        this.amount = amount;
        return this;
    }

    // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single shared instance serves as the schema; mergeFrom and writeTo act on the object
     * passed in, so this instance's own amount is never used.
     */
    static final AmountMessage DEFAULT_INSTANCE = new AmountMessage();


    /**
     * Names are just decimal field numbers: 20 gives "20" and "20" gives 20, while a non-numeric
     * name makes getFieldNumber throw NumberFormatException.
     */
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
        return new AmountMessage();
    }

    public String messageName()
    {
        return AmountMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return AmountMessage.class.getName();
    }

    public Class typeClass()
    {
        return AmountMessage.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        AmountMessage message = (AmountMessage) o;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 20:
                    message.amount = input.readUInt64();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        AmountMessage message = (AmountMessage) o;
        if(message.amount != null)
             output.writeUInt64(20, message.amount, false);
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
