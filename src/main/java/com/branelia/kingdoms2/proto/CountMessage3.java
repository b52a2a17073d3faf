/*
 * Wraps one optional unsigned 64-bit count and serves as its own protostuff schema, using field
 * number 10. writeTo skips the field while count is null. mergeFrom loops over field numbers until
 * the input returns 0, handing unknown ones to handleUnknownField. writeExternal and readExternal
 * route Java serialization through that same schema.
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

public final class CountMessage3 implements Message, Schema, Externalizable
{

	public CountMessage3()
	{
		
	}
	
	private Long count;

    public CountMessage3 setCount(Long count)
    {
        this.count = count;
        return this;
    }

    // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    static final CountMessage3 DEFAULT_INSTANCE = new CountMessage3();


    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * No field is required, so isInitialized never blocks writing; a message with count unset
     * simply serializes to no fields.
     */
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public Object newMessage()
    {
        return new CountMessage3();
    }

    public String messageName()
    {
        return CountMessage3.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CountMessage3.class.getName();
    }

    public Class typeClass()
    {
        return CountMessage3.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        CountMessage3 message = (CountMessage3) o;
        // Reading merges rather than resets: if field 10 is absent the existing count is kept, and
        // if it appears twice the later value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                    message.count = input.readUInt64();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        CountMessage3 message = (CountMessage3) o;
        if(message.count != null)
             output.writeUInt64(10, message.count, false);
    }

	

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Writes a length prefix and then the graph encoding, so readExternal consumes exactly the
		// bytes for this message from a shared stream.
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
