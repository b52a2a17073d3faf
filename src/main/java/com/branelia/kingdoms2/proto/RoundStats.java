/*
 * Carries hits, misses, score and a finished flag, and is its own protostuff schema through the
 * shared instance. writeTo emits the three counters as uint32 fields 10, 20 and 30 and the flag as
 * bool field 40, each only when set. mergeFrom reads them back, and the last occurrence of a field
 * wins. Getters map unset values to 0 or false.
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

public final class RoundStats implements Message,Schema,Externalizable
{

    
    public static Schema getSchema()
    {
        return instance;
    }
    
    static final RoundStats instance = new RoundStats();

    public RoundStats()
    {
        
    }
    
    // getters

    private Integer hits;

    public final Integer getHits()
    {
        return hits == null ? 0 : hits;
    }
    // getters

    private Integer misses;

    public final Integer getMisses()
    {
        return misses == null ? 0 : misses;
    }
    // getters

    private Integer score;

    public final Integer getScore()
    {
        return score == null ? 0 : score;
    }
    // getters

    private Boolean finished;

    public final Boolean getFinished()
    {
        // An unset flag and an explicit false both come back as false here.
        return finished == null ? false : finished;
    }
    
    
    // java serialization

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return instance;
    }
    
    

    public final void writeTo(Output output, Object message) throws IOException
    {
    	RoundStats ref = (RoundStats)message;
        // Null means unset and is skipped, while a hits value of 0 is still written as field 10.
        if(ref.hits != null)
            output.writeUInt32(10, ref.hits, false);
        if(ref.misses != null)
            output.writeUInt32(20, ref.misses, false);
        if(ref.score != null)
            output.writeUInt32(30, ref.score, false);
        if(ref.finished != null)
            output.writeBool(40, ref.finished, false);
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
		RoundStats ref = (RoundStats)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    // Field number 0 marks the end of the message and ends the loop.
                    return;
                case 10:
                    // readUInt32 returns a Java int, so a wire value above 2147483647 appears here
                    // as a negative number.
                    ref.hits = input.readUInt32();
                    break;
                case 20:
                    ref.misses = input.readUInt32();
                    break;
                case 30:
                    ref.score = input.readUInt32();
                    break;
                case 40:
                    // A second field 40 overwrites the first value.
                    ref.finished = input.readBool();
                    break;
                default:
                    // Unknown fields are passed to the input with this schema, and reading
                    // continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final boolean isInitialized(Object message)
    {
        // Nothing is required, so every RoundStats counts as initialised.
        return true;
    }


    public final String getFieldName(int number)
    {
        // Field names are decimal field numbers, so 30 maps to "30" and back through
        // Integer.parseInt.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final String messageName()
    {
        return RoundStats.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return RoundStats.class.getName();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass()
    {
        return RoundStats.class;
    }

    public final Object newMessage()
    {
        // A new message with every field null, so its getters report 0 and false.
        return new RoundStats();
    }
    

}
