/*
 * Serializes a list of integers with protostuff, with the class serving as both message and
 * schema. writeTo writes every non-null element as its own tag 10 entry. mergeFrom appends each
 * tag 10 to the target's list until field number 0 ends the message. readExternal and
 * writeExternal use the same schema through GraphIOUtil's delimited format.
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

public final class UIntListMessage implements Message, Schema, Externalizable
{

    /**
     * Single shared schema, returned by cachedSchema for every object of this type.
     */
    static final UIntListMessage INSTANCE = new UIntListMessage();

    /**
     * Raw list that must hold Integer elements, because writeTo iterates it as List<Integer>.
     */
    private List values;

    // setters

    public final UIntListMessage setValues(List values)
    {
        // Keeps the given list itself, so merging into this object adds to the caller's list.
        this.values = values;
        return this;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // An existing list is extended, not cleared, by the merged stream.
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
        return new UIntListMessage();
    }

    public final Class typeClass()
    {
        return UIntListMessage.class;
    }

    public final String messageName()
    {
        return UIntListMessage.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return UIntListMessage.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        UIntListMessage m = (UIntListMessage) message;
        // The loop ends only when readFieldNumber returns 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The list is made lazily, so a message with no tag 10 keeps values null; tags
                    // 10 carrying 2, 2 and 5 give [2, 2, 5].
                    if(m.values == null)
                        m.values = new ArrayList();
                    m.values.add(Integer.valueOf(input.readUInt32()));
                    break;
                default:
                    // Tags other than 10 are skipped through the input.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        UIntListMessage m = (UIntListMessage) message;

        // A null list writes nothing, and an empty list writes nothing as well, so both read back
        // as null.
        if(m.values != null)
        {
            for(Integer values : (List<Integer>) m.values)
            {
                // Null elements are dropped, and true marks each write as one element of a
                // repeated field.
                if(values != null)
                    output.writeUInt32(10, values, true);
            }
        }
    }

    public final String getFieldName(int number)
    {
        // Uses the tag number as the name, so "10" is the only name this message writes.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
