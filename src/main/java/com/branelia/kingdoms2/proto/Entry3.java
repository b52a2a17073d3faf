/*
 * Carries an optional id, count and title and is its own protostuff schema, with id on field 10,
 * count on field 20 and title as a string on field 30. Setters return the instance so values can
 * be chained before writeTo emits every non-null field; mergeFrom decodes the same numbers into a
 * given instance, and writeExternal and readExternal pass both through a length-delimited stream
 * for Java serialization.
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

public final class Entry3 implements Message, Schema, Externalizable
{
    /**
     * Shared schema object returned by cachedSchema; reading and writing act on the message
     * argument, not on this instance's fields.
     */
    static final Entry3 SCHEMA = new Entry3();

    private Integer id;
    private Integer count;
	private String title;

    public final Entry3 setId(Integer id)
    {
        this.id = id;
        return this;
    }
    
    public final Entry3 setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public final Entry3 setCount(Integer count)
    {
        this.count = count;
        return this;
    }
    
    public final Schema cachedSchema()
    {
        return SCHEMA;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Field names are just decimal field numbers, so a name such as "30" maps to 30 and a
     * non-numeric name throws NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * No field is required, so any message, even one with all fields null, counts as complete.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Entry3 msg = (Entry3)message;
        int number;
        // Stops when readFieldNumber returns 0; numbers other than 10, 20 or 30 go to the input's
        // unknown-field handling.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    msg.id = input.readUInt32();
                    break;
                case 20:
                    msg.count = input.readUInt32();
                    break;
                case 30:
                	msg.title = input.readString();
                	break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return Entry3.class.getName();
    }

    public final String messageName()
    {
        return Entry3.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new Entry3();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return Entry3.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Entry3 msg = (Entry3)message;
        if (msg.id != null)
            output.writeUInt32(10, msg.id, false);
        if (msg.count != null)
            output.writeUInt32(20, msg.count, false);
        if(msg.title != null)
        {
        	output.writeString(30, msg.title, false);
        }
    }
}
