/*
 * Holds two optional unsigned 32-bit values under tags 10 and 20 and doubles as its own protostuff
 * schema through the shared DEFAULT_INSTANCE. mergeFrom sets them from an Input and writeTo writes
 * each one that is non-null. The Externalizable methods hand this object to GraphIOUtil as both
 * message and schema.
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

public final class MapDetail implements Message, Schema, Externalizable {

    public static Schema getSchema() {return DEFAULT_INSTANCE;}

    static final MapDetail DEFAULT_INSTANCE = new MapDetail();

    	
	private Integer firstValue;
	private Integer secondValue;
	
    public MapDetail()
    {
        
    }
	
	// getters

	public Integer getFirstValue()
	{
		 // Returns 0 when tag 10 was never read, the same as when 0 was actually received.
		 return firstValue == null ? 0 : firstValue;
	}

	public Integer getSecondValue()
	{
		 return secondValue == null ? 0 : secondValue;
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
        return new MapDetail();
    }

    public Class typeClass()
    {
        return MapDetail.class;
    }
    public String messageName()
    {
        return MapDetail.class.getSimpleName();
    }

    public String messageFullName()
    {
        return MapDetail.class.getName();
    }
    
    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        MapDetail message = (MapDetail) o;
        // Stops when readFieldNumber returns 0. Any tag other than 10 or 20 is passed to
        // handleUnknownField, and a repeated tag replaces the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.firstValue = input.readUInt32();
                    break;
                case 20:
                    message.secondValue = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        MapDetail message = (MapDetail) o;
        // A value left null is not written, so it reads back as null and the getter reports 0. A
        // message whose firstValue is null carries only tag 20.
        if(message.firstValue != null)
            output.writeUInt32(10, message.firstValue, false);
        if(message.secondValue != null)
            output.writeUInt32(20, message.secondValue, false);
    }

    /**
     * Names are the tag in decimal, so 20 becomes "20".
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
