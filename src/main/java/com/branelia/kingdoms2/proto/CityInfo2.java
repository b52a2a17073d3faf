/*
 * Holds one optional unsigned 32-bit value under wire tag 10 and acts as its own protostuff
 * schema. The shared DEFAULT_INSTANCE, returned by getSchema and cachedSchema, drives both reading
 * and writing. Decoding runs through mergeFrom and encoding through writeTo, and Java
 * serialization wraps both with GraphIOUtil in readExternal and writeExternal. An unset value
 * stays null, is left out of the output and reads back as 0 from the getter.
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

public final class CityInfo2 implements Message, Schema, Externalizable {

    public static Schema getSchema() {return DEFAULT_INSTANCE;}

    static final CityInfo2 DEFAULT_INSTANCE = new CityInfo2();

    	
	private Integer index;
	
    public CityInfo2()
    {
        
    }
	
	// getters

	public Integer getIndex()
	{
		 // Null means tag 10 was never read, and callers get 0 instead, so a missing value and an
		 // explicit 0 look the same here.
		 return index == null ? 0 : index;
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

    public Schema cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods

    public Object newMessage()
    {
        return new CityInfo2();
    }

    public Class typeClass()
    {
        return CityInfo2.class;
    }
    public String messageName()
    {
        return CityInfo2.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CityInfo2.class.getName();
    }
    
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        CityInfo2 message = (CityInfo2) o;
        // readFieldNumber returns 0 once the message ends, and the case 0 branch turns that into a
        // return. Unknown tags go to handleUnknownField, so the loop continues past them, and a
        // repeated tag 10 overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.index = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        CityInfo2 message = (CityInfo2) o;
        if(message.index != null)
            output.writeUInt32(10, message.index, false);
    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
