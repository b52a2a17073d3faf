/*
 * Carries four unsigned counters as a protostuff message that is also its own schema, with DEFAULT
 * shared through getSchema and cachedSchema. mergeFrom reads tags 10 to 40 until tag 0. writeTo
 * emits only the counters that are set, so decoding and then encoding keeps exactly the fields
 * that were present. Only ticks and misses have getters; hits and errors are reached only through
 * serialization.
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

public final class Counters implements Message, Schema, Externalizable
{

    static final Counters DEFAULT = new Counters();

    public static Schema getSchema()
    {
        return DEFAULT;
    }

    // fields

    private Long ticks;
    /**
     * Tags 20, 30 and 40 hold hits, misses and errors. Null means the tag was absent, and writeTo
     * then leaves the field out.
     */
    private Integer hits;
    private Integer misses;
    private Integer errors;

    public Long getTicks()
    {
        return ticks == null ? 0L : ticks.longValue();
    }

    
    /**
     * Returns 0 both when misses is unset and when it was sent as 0, so the two cases look the
     * same here.
     */
    public Integer getMisses()
    {
        return misses == null ? 0 : misses.intValue();
    }

   

    // schema methods

    public final Schema cachedSchema()
    {
        return DEFAULT;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Maps a decimal name back to its tag, e.g. "30" to 30 for misses; a non-numeric name throws
     * NumberFormatException.
     */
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
        Counters counters = (Counters)message;
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    // An unsigned 64-bit value is read into a signed long, so values above
                    // Long.MAX_VALUE appear negative.
                    counters.ticks = Long.valueOf(input.readUInt64());
                    break;

                case 20:
                    counters.hits = Integer.valueOf(input.readUInt32());
                    break;

                case 30:
                    counters.misses = Integer.valueOf(input.readUInt32());
                    break;

                case 40:
                    counters.errors = Integer.valueOf(input.readUInt32());
                    break;

                default:
                    // Any other tag is handed to the input and not stored, so it is dropped on
                    // re-encoding.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return Counters.class.getName();
    }

    public final String messageName()
    {
        return Counters.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new Counters();
    }

    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final Class typeClass()
    {
        return Counters.class;
    }

    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        Counters counters = (Counters)message;
        if (counters.ticks != null)
            output.writeUInt64(10, counters.ticks.longValue(), false);

        if (counters.hits != null)
            output.writeUInt32(20, counters.hits.intValue(), false);

        if (counters.misses != null)
            output.writeUInt32(30, counters.misses.intValue(), false);

        if (counters.errors != null)
            output.writeUInt32(40, counters.errors.intValue(), false);
    }
}
