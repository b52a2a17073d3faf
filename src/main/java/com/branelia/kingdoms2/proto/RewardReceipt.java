/*
 * Holds an info message and a reward message and serializes them with protostuff, with the class
 * serving as its own schema via the shared SCHEMA instance. hasReward reports whether a reward was
 * set or read, while getReward always returns a usable object. Encoding writes only set fields.
 * Decoding loops over tags and merges each nested message into its field.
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

public final class RewardReceipt implements Message, Schema, Externalizable
{
    static final RewardReceipt SCHEMA = new RewardReceipt();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private CoordPair info;
    private BuildingStatusData reward;

    
    /**
     * Use this to tell whether tag 20 was present, since getReward substitutes an empty object
     * when it was not.
     */
    public final boolean hasReward()
    {
        return reward != null;
    }

    public final BuildingStatusData getReward()
    {
        // The substitute BuildingStatusData is not stored, so edits to it leave reward null.
        return reward == null ? new BuildingStatusData() : reward;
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
        RewardReceipt m = (RewardReceipt)message;
        // Ends when readFieldNumber returns 0 at the end of the message.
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
                    // Merges into the reward already held, so two tag 20 entries in one input
                    // combine.
                    m.reward = input.mergeObject(m.reward, BuildingStatusData.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        RewardReceipt m = (RewardReceipt)message;

        if(m.info != null)
             output.writeObject(10, m.info, CoordPair.getSchema(), false);


        // Passing false marks reward as a single field, not a repeated one.
        if(m.reward != null)
             output.writeObject(20, m.reward, BuildingStatusData.getSchema(), false);

    }
    
    public final String messageFullName()
    {
        return RewardReceipt.class.getName();
    }
    
    public final String messageName()
    {
        return RewardReceipt.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return RewardReceipt.class;
    }
    
    public final Object newMessage()
    {
        return new RewardReceipt();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reading merges into this instance, so a receipt reused for a second read keeps the
        // fields the new input lacks.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
