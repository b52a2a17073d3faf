/*
 * Carries a list of battle log entries and acts as its own protostuff schema. mergeFrom reads
 * every field-10 record into a fresh BattleLogInfo and appends it, and writeTo writes every
 * non-null entry back under field 10. Java serialization goes through the same two methods via
 * GraphIOUtil, so both paths share one wire layout.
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

/**
 * List of BattleLogInfo entries under repeated field 10; the static instance is the schema.
 */
public final class BattleLogListMessage implements Message, Schema, Externalizable
{
    /**
     * Shared schema handed out by cachedSchema and passed as the schema in the serialization
     * calls.
     */
    static final BattleLogListMessage INSTANCE = new BattleLogListMessage();

    private List<BattleLogInfo> items;

    public final List<BattleLogInfo> getItems()
    {
        // An absent list reads as null, which the caller treats like an empty one.
        return items;
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph stream into this object, which is also the
        // schema, so entries are appended to any already held.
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
        return new BattleLogListMessage();
    }

    public final Class typeClass()
    {
        return BattleLogListMessage.class;
    }

    public final String messageName()
    {
        return BattleLogListMessage.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return BattleLogListMessage.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        BattleLogListMessage m = (BattleLogListMessage) message;
        // Loops until readFieldNumber returns 0, the end of the message; each field-10 record is
        // one list entry, so three records give a list of three.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The list is created on the first entry; later entries append to it.
                    if(m.items == null)
                        m.items = new ArrayList<BattleLogInfo>();
                    // Passing null makes the input build a new BattleLogInfo for each record, so
                    // no two entries share an object.
                    m.items.add((BattleLogInfo) input.mergeObject(null, BattleLogInfo.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        BattleLogListMessage m = (BattleLogListMessage) message;
        // Null entries are skipped.
        if(m.items != null)
        {
            // The true flag marks field 10 as repeated; entries go out one record each in list
            // order, so a list A, B reads back as A, B.
            for(BattleLogInfo item : m.items)
            {
                if(item != null)
                    output.writeObject(10, item, BattleLogInfo.getSchema(), true);
            }
        }
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        // Field names are the numbers as text: "10" gives 10, and a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

}
