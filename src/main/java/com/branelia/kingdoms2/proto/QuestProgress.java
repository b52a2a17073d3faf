/*
 * Combines an info message and a quest message and serializes them with protostuff, with the class
 * serving as its own schema through the single SCHEMA instance. The getters return the stored
 * object or, when a field is unset, a fresh empty one. writeTo emits each set field as a nested
 * message. mergeFrom reads tags until the end marker and merges each one into the current value.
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

public final class QuestProgress implements Message, Schema, Externalizable
{
    static final QuestProgress SCHEMA = new QuestProgress();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private CoordPair info;
    private InfoWrapper quest;

    
    public final CoordPair getInfo()
    {
        // A null info returns a new CoordPair on each call; it is not stored, so writeTo still
        // omits tag 10.
        return info == null ? new CoordPair() : info;
    }
    
    public final InfoWrapper getQuest()
    {
        return quest == null ? new InfoWrapper() : quest;
    }

    
    public final Schema cachedSchema()
    {
        return SCHEMA;
    }
    
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        QuestProgress m = (QuestProgress)message;
        // readFieldNumber returns 0 once the message ends, which is the only exit from this loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.info = input.mergeObject(m.info, CoordPair.getSchema());
                    break;
                case 20:
                    // Merging into m.quest means repeated tag 20 data accumulates in one object
                    // rather than replacing it.
                    m.quest = input.mergeObject(m.quest, InfoWrapper.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        QuestProgress m = (QuestProgress)message;

        if(m.info != null)
             output.writeObject(10, m.info, CoordPair.getSchema(), false);


        // Written with repeated set to false, since quest is a single value.
        if(m.quest != null)
             output.writeObject(20, m.quest, InfoWrapper.getSchema(), false);

    }
    
    public final String messageFullName()
    {
        return QuestProgress.class.getName();
    }
    
    public final String messageName()
    {
        return QuestProgress.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return QuestProgress.class;
    }
    
    public final Object newMessage()
    {
        return new QuestProgress();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited message into this instance, so fields the input does not carry
        // keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
