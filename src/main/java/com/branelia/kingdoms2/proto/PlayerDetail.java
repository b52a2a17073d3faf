/*
 * Wraps one optional unsigned 32-bit value under tag 10 and is its own protostuff schema, with the
 * shared DEFAULT_INSTANCE returned from getSchema and cachedSchema. Decoding goes through
 * mergeFrom and encoding through writeTo, and Java serialization reaches both by way of
 * GraphIOUtil.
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

public final class PlayerDetail implements Message, Schema, Externalizable {

    public static Schema getSchema() {return DEFAULT_INSTANCE;}

    static final PlayerDetail DEFAULT_INSTANCE = new PlayerDetail();

    	
	private Integer value;
	
    public PlayerDetail()
    {
        
    }
	
	// getters

	public Integer getValue()
	{
		 // Gives 0 when the value is absent. A decoded value above Integer.MAX_VALUE appears
		 // negative because readUInt32 returns a signed int.
		 return value == null ? 0 : value;
	}


    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix followed by the graph-format body produced by writeTo, using this
        // instance as both message and schema.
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
        return new PlayerDetail();
    }

    public Class typeClass()
    {
        return PlayerDetail.class;
    }
    public String messageName()
    {
        return PlayerDetail.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PlayerDetail.class.getName();
    }
    
    public boolean isInitialized(Object message)
    {
        // Always complete, because no field is required.
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        PlayerDetail message = (PlayerDetail) o;
        // Runs until readFieldNumber signals the end with 0, and tags other than 10 are skipped by
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.value = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        PlayerDetail message = (PlayerDetail) o;
        // A null value writes nothing, which gives an empty message body.
        if(message.value != null)
            output.writeUInt32(10, message.value, false);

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
