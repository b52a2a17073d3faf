/*
 * Stores five optional unsigned 32-bit values under field numbers 10 to 50 and serializes them
 * with protostuff. The class is its own schema: mergeFrom reads tags until field 0 and assigns the
 * matching field on the target UserStats, and writeTo writes each non-null field in ascending
 * field-number order. Java serialization passes through GraphIOUtil, with this object as both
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

public final class UserStats implements Message, Schema, Externalizable
{

    public static Schema schema()
    {
        return instance;
    }

    /**
     * Shared schema returned by schema() and cachedSchema(). The schema methods act only on their
     * message argument.
     */
    static final UserStats instance = new UserStats();

    /**
     * Each field is an Integer, where null means absent. All five are read with readUInt32 and
     * written with writeUInt32.
     */
    private Integer code;
    private Integer status;
    private Integer slot;
    private Integer total;
    private Integer flags;

    /**
     * Public no-argument constructor needed by Externalizable and by newMessage. Every field
     * starts null.
     */
    public UserStats()
    {

    }

    // getters

    // status

    public Integer getStatus()
    {
        // A null status reads as 0, which makes a missing status and an explicit 0 look the same
        // to callers.
        return status == null ? 0 : status;
    }

    // total

    public Integer getTotal()
    {
        // A null total also reads as 0.
        return total == null ? 0 : total;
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
        return new UserStats();
    }

    public String messageName()
    {
        return UserStats.class.getSimpleName();
    }

    public String messageFullName()
    {
        return UserStats.class.getName();
    }

    public Class typeClass()
    {
        return UserStats.class;
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException
    {
        UserStats result = (UserStats) message;

        int number;
        while (true)
        {
            // Field 0 ends the message. A repeated tag overwrites the earlier value, so the last
            // one wins.
            switch (number = input.readFieldNumber(this))
            {
                case 0:
                    return;
                case 10:
                    // readUInt32 yields an int, so wire values above Integer.MAX_VALUE become
                    // negative, for example 4294967295 becomes -1.
                    result.code = input.readUInt32();
                    break;
                case 20:
                    result.status = input.readUInt32();
                    break;
                case 30:
                    result.slot = input.readUInt32();
                    break;
                case 40:
                    result.total = input.readUInt32();
                    break;
                case 50:
                    result.flags = input.readUInt32();
                    break;
                default:
                    // Unknown field numbers are handed to the input and not stored by this class.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException
    {
        UserStats message2 = (UserStats) message;

        // Only non-null fields are written, so a field set to 0 travels while an unset one does
        // not.
        if (message2.code != null)
            output.writeUInt32(10, message2.code, false);

        if (message2.status != null)
            output.writeUInt32(20, message2.status, false);

        if (message2.slot != null)
            output.writeUInt32(30, message2.slot, false);

        if (message2.total != null)
            output.writeUInt32(40, message2.total, false);

        if (message2.flags != null)
            output.writeUInt32(50, message2.flags, false);
    }

    /**
     * Field names are the decimal field numbers, for example 40 gives "40".
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }


    /**
     * Parses the decimal name. A non-numeric name throws NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }


}
