/*
 * Holds two optional unsigned 32-bit numbers under tags 10 and 20 and one string under tag 30, and
 * serves as its own protostuff schema through the shared DEFAULT_INSTANCE. mergeFrom fills fields
 * from an Input and writeTo writes the non-null ones in tag order. readExternal and writeExternal
 * route Java serialization through GraphIOUtil.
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

public final class ResourceDetail implements Message, Schema, Externalizable {

    public static Schema getSchema() {return DEFAULT_INSTANCE;}

    static final ResourceDetail DEFAULT_INSTANCE = new ResourceDetail();

    	
	private Integer minLevel;
	private Integer maxLevel;
	private String name;
	
    public ResourceDetail()
    {
        
    }
	
	// getters

	public Integer getMinLevel()
	{
		 // Returns 0 when tag 10 was absent, so an unset bound and a bound of 0 cannot be told
		 // apart.
		 return minLevel == null ? 0 : minLevel;
	}

	public Integer getMaxLevel()
	{
		 return maxLevel == null ? 0 : maxLevel;
	}

	public String getName()
	{
		 // The empty string stands in for a missing tag 30.
		 return name == null ? "" : name;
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
        return new ResourceDetail();
    }

    public Class typeClass()
    {
        return ResourceDetail.class;
    }
    public String messageName()
    {
        return ResourceDetail.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ResourceDetail.class.getName();
    }
    
    public boolean isInitialized(Object message)
    {
        // No field is required, so every instance counts as initialized.
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        ResourceDetail message = (ResourceDetail) o;
        // Reads until readFieldNumber gives 0. Tags other than 10, 20 and 30 are skipped through
        // handleUnknownField, and a repeated tag 30 keeps the last string.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.minLevel = input.readUInt32();
                    break;
                case 20:
                    message.maxLevel = input.readUInt32();
                    break;
                case 30:
                    message.name = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        ResourceDetail message = (ResourceDetail) o;
        if(message.minLevel != null)
            output.writeUInt32(10, message.minLevel, false);
        if(message.maxLevel != null)
            output.writeUInt32(20, message.maxLevel, false);
        // A null name is left out, while an empty string is still written as tag 30 with zero
        // length.
        if(message.name != null)
            output.writeString(30, message.name, false);
    }

    /**
     * Returns the tag as a decimal string, so 30 gives "30", the form getFieldNumber parses back.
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
