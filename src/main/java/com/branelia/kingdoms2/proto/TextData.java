/*
 * Pairs an optional key string with an optional value string and acts as its own protostuff
 * schema. mergeFrom reads tags 10 and 20 as strings until field 0, and writeTo writes each one
 * that is non-null. Only value has a chained setter and a getter; key is filled only from input.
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

public final class TextData implements Externalizable, Message<TextData>, Schema<TextData>
{

    public static Schema<TextData> getSchema()
    {
        return instance;
    }

    static final TextData instance = new TextData();

    

    private String key;
    private String value;

    public TextData()
    {
        
    }

    
    // getters and setters

    // value

    public TextData setValue(String value)
    {
        // Setting null removes value from the next writeTo output, since tag 20 is written only
        // when non-null.
        this.value = value;
        // Returning this lets calls chain, for example new TextData().setValue(s) in one
        // expression.
        return this;
    }

    public String getValue()
    {
        // An unset value reads as an empty string, never null.
        return value == null ? "" : value;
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

    public Schema<TextData> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public TextData newMessage()
    {
        return new TextData();
    }

    public Class<TextData> typeClass()
    {
        return TextData.class;
    }

    public String messageName()
    {
        return TextData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TextData.class.getName();
    }

    public boolean isInitialized(TextData message)
    {
        return true;
    }

    public void mergeFrom(Input input, TextData message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A repeated tag 10 overwrites the earlier key; the last string read wins.
                    message.key = input.readString();
                    break;
                case 20:
                    message.value = input.readString();
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TextData message) throws IOException
    {
        // Key is written before value whenever present, so a key read from input is carried
        // through a read and write unchanged.
        if(message.key != null)
            output.writeString(10, message.key, false);

        if(message.value != null)
            output.writeString(20, message.value, false);

        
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
