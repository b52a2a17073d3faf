/*
 * Holds a count and a list of DetailMessage entries and serializes them with protostuff. The class
 * is both the message and its own schema, so mergeFrom and writeTo act on whichever ListResult
 * they are handed. Field 10 carries the count as an unsigned 32-bit value, and field 20 appears
 * once per entry. Java serialization goes through GraphIOUtil, with this object acting as both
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
import java.util.ArrayList;
import java.util.List;

public final class ListResult implements Message, Schema, Externalizable
{

    public static Schema schema()
    {
        return instance;
    }

    /**
     * Shared object returned by schema() and cachedSchema(). mergeFrom and writeTo touch only
     * their message argument, so sharing it across threads carries no per-message state.
     */
    static final ListResult instance = new ListResult();

    private Integer count;
    private List entries;

    /**
     * Externalizable needs this public no-argument constructor, and newMessage uses it too. Every
     * field starts null, which means absent.
     */
    public ListResult()
    {

    }

    // getters

    // count

    public Integer getCount()
    {
        // An absent count reads as 0, so a missing field and an explicit 0 look the same here.
        // Only writeTo tells them apart: it writes 0 but skips null.
        return count == null ? 0 : count;
    }

    // entries

    public List getEntries()
    {
        // With no entries read, each call returns a new empty list that the message does not keep,
        // so adding to it leaves the message unchanged.
        return entries == null ? new ArrayList() : entries;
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
        return instance;
    }

    // schema methods

    public Object newMessage()
    {
        return new ListResult();
    }

    public String messageName()
    {
        return ListResult.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ListResult.class.getName();
    }

    public Class typeClass()
    {
        return ListResult.class;
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException
    {
        ListResult result = (ListResult) message;

        int number;
        while (true)
        {
            switch (number = input.readFieldNumber(this))
            {
                // readFieldNumber returns 0 at the end of the message, which ends the loop.
                case 0:
                    return;
                case 10:
                    result.count = input.readUInt32();
                    break;
                case 20:
                    // The list is created on the first field 20 only, so a message without entries
                    // keeps null. Each occurrence appends one DetailMessage built from a null
                    // start value.
                    if (result.entries == null)
                        result.entries = new ArrayList();

                    result.entries.add(input
                            .mergeObject(null, DetailMessage.getSchema()));

                    break;
                default:
                    // Any other field number goes to the input's unknown-field handling. Nothing
                    // in this class stores it.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException
    {
        ListResult message2 = (ListResult) message;

        if (message2.count != null)
            output.writeUInt32(10, message2.count, false);

        if (message2.entries != null)
        {
            // The cast is unchecked, so an element that is not a DetailMessage fails with
            // ClassCastException here.
            for (DetailMessage entry : (List<DetailMessage>) message2.entries)
            {
                // Null elements are skipped, so [a, null, b] is written as two entries and reads
                // back with size 2.
                if (entry != null)
                {
                    output.writeObject(20, entry, DetailMessage.getSchema(), true);
                }
            }
        }
    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }


    /**
     * Inverse of getFieldName: "20" gives 20. A non-numeric name throws NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }


}
