/*
 * Serializes an optional long, a list of longs and an optional int with protostuff, with the class
 * acting as its own schema. writeTo emits the long as tag 10, each non-null list element as a
 * separate tag 20, and the int as tag 30. mergeFrom reverses this until field number 0, appending
 * each tag 20 to the list. Java serialization goes through GraphIOUtil with delimited framing.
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

public final class LongListAndIntMessage implements Message, Schema, Externalizable
{

    /**
     * Shared schema object. The schema methods act only on the message they are given.
     */
    static final LongListAndIntMessage INSTANCE = new LongListAndIntMessage();

    private Long longValue;
    /**
     * Raw list that must hold Long elements, because writeTo casts it to List<Long>.
     */
    private List longList;
    private Integer intValue;

    // setters

    public final LongListAndIntMessage setLongValue(Long longValue)
    {
        this.longValue = longValue;
        return this;
    }

    public final LongListAndIntMessage setLongList(List longList)
    {
        // Stores the caller's list itself, so a later mergeFrom into this object appends to that
        // same list.
        this.longList = longList;
        return this;
    }

    public final LongListAndIntMessage setIntValue(Integer intValue)
    {
        this.intValue = intValue;
        return this;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merging means a list that is already set gets the stream's elements appended to it, not
        // replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage()
    {
        return new LongListAndIntMessage();
    }

    public final Class typeClass()
    {
        return LongListAndIntMessage.class;
    }

    public final String messageName()
    {
        return LongListAndIntMessage.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return LongListAndIntMessage.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        LongListAndIntMessage m = (LongListAndIntMessage) message;
        // Field number 0 ends the message and returns from the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.longValue = Long.valueOf(input.readUInt64());
                    break;
                case 20:
                    // The list is created on the first tag 20. Every tag 20 adds one element, so
                    // three tags produce three entries in arrival order.
                    if(m.longList == null)
                        m.longList = new ArrayList();
                    m.longList.add(Long.valueOf(input.readUInt64()));
                    break;
                case 30:
                    m.intValue = Integer.valueOf(input.readUInt32());
                    break;
                default:
                    // Unknown tags are skipped by the input and reading continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        LongListAndIntMessage m = (LongListAndIntMessage) message;

        if(m.longValue != null)
            output.writeUInt64(10, m.longValue, false);
        // A null list writes nothing, so it reads back as null rather than as an empty list.
        if(m.longList != null)
        {
            for(Long longList : (List<Long>) m.longList)
            {
                // Null elements are skipped: the list [4, null, 9] is written as two tag 20
                // entries and reads back as [4, 9].
                if(longList != null)
                    output.writeUInt64(20, longList, true);
            }
        }
        // Tag 30 is written last, but mergeFrom accepts the tags in any order.
        if(m.intValue != null)
            output.writeUInt32(30, m.intValue, false);
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        // Turns a name like "30" back into tag 30; a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

}
