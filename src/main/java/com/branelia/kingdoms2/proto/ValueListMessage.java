/*
 * Holds a list of integers sent as repeated unsigned 32-bit field 10 and acts as its own
 * protostuff schema. mergeFrom appends one Integer per occurrence of field 10 and creates the list
 * on first use. writeTo emits each non-null element in list order.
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
import java.util.ArrayList;
import java.util.List;

public final class ValueListMessage implements Message, Schema, Externalizable
{

	public ValueListMessage()
	{
		
	}
	
	/**
	 * Raw list; writeTo casts each element to Integer, so any other element type raises
	 * ClassCastException when written.
	 */
	private List values;

    public ValueListMessage setValues(List values)
    {
        this.values = values;
        return this;
    }

    // message method

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    static final ValueListMessage DEFAULT_INSTANCE = new ValueListMessage();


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
        return new ValueListMessage();
    }

    public String messageName()
    {
        return ValueListMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ValueListMessage.class.getName();
    }

    public Class typeClass()
    {
        return ValueListMessage.class;
    }
    
	

    public void mergeFrom(Input input, Object o) throws IOException
    {
        ValueListMessage message = (ValueListMessage) o;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
               
                case 10:
                // The list appears only once a field 10 arrives, so an input without one leaves
                // values null rather than empty.
                if(message.values == null)
                    message.values = new ArrayList();
                // readUInt32 returns an int that is boxed to Integer, matching the cast done in
                // writeTo.
                message.values.add(input.readUInt32());
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


	

    public void writeTo(Output output, Object o) throws IOException
    {
        ValueListMessage message = (ValueListMessage) o;
        if(message.values != null)
        {
            for(Object valuesValue : message.values)
            {
                // Nulls are skipped: [3, null, 7] writes two values and reads back as [3, 7].
                if(valuesValue != null)
                    output.writeUInt32(10, (Integer)valuesValue, true);
            }
        }
    }

	

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	/**
	 * Reading merges, so values decoded here are appended to any list this object already holds.
	 */
	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
    

}
