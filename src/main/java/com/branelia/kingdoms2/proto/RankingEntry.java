/*
 * Holds an info message and a ranking report and serializes them with protostuff, with the class
 * serving as its own schema. The shared SCHEMA instance does the encoding for every message,
 * working on the message argument it is given. Fields are written only when set and read back by
 * merging into the current value, so an unset field stays null through a round trip.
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

public final class RankingEntry implements Message, Schema, Externalizable
{
    static final RankingEntry SCHEMA = new RankingEntry();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private CoordPair info;
    private Report ranking;

    
    public final Report getRanking()
    {
        // Returns a fresh empty Report when ranking is unset, without storing it.
        return ranking == null ? new Report() : ranking;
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
        RankingEntry m = (RankingEntry)message;
        // Loops until tag 0, which readFieldNumber returns at the end of the message.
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
                    m.ranking = input.mergeObject(m.ranking, Report.getSchema());
                    break;
                default:
                    // Any tag besides 10 and 20 is left to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        RankingEntry m = (RankingEntry)message;

        if(m.info != null)
             output.writeObject(10, m.info, CoordPair.getSchema(), false);


        // Report.getSchema supplies the encoding for the nested ranking, so its contents follow
        // that schema's own tag numbers.
        if(m.ranking != null)
             output.writeObject(20, m.ranking, Report.getSchema(), false);

    }
    
    public final String messageFullName()
    {
        return RankingEntry.class.getName();
    }
    
    public final String messageName()
    {
        return RankingEntry.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return RankingEntry.class;
    }
    
    public final Object newMessage()
    {
        return new RankingEntry();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited message, as written by writeExternal, into this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
