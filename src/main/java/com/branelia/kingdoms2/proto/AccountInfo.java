/*
 * Maps an account record to and from the protostuff wire: a Range under field 10 and a
 * BuildingTimestamp under field 20, both optional sub-messages. The class is also its own schema.
 * One shared instance, returned by getSchema and cachedSchema, drives mergeFrom and writeTo, which
 * read and write only the message passed in, so that instance holds no data. Java serialization
 * reuses the same schema through GraphIOUtil with length-delimited framing.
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

public final class AccountInfo implements Message, Schema, Externalizable
{

    public static Schema getSchema()
    {
        return schema;
    }

    static final AccountInfo schema = new AccountInfo();

    private Range primary;
    private BuildingTimestamp secondary;

    public AccountInfo()
    {
    }

    // getters

    public final Range getPrimary()
    {
        // An unset field yields a new empty Range that is not stored, so changes to it are lost
        // and the field stays null.
        return primary == null ? new Range() : primary;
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

    public final Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    public final Object newMessage()
    {
        return new AccountInfo();
    }

    public final Class typeClass()
    {
        return AccountInfo.class;
    }

    public final String messageName()
    {
        return AccountInfo.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return AccountInfo.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        AccountInfo res = (AccountInfo) message;
        // readFieldNumber returns 0 once the message ends, which is the only way out of the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number)
            {
            case 0:
                return;
            case 10:
                // Passing the current value makes a repeated field-10 entry merge into it instead
                // of replacing it; when it is null, a new Range is created.
                res.primary = input.mergeObject(res.primary, Range.schema());
                continue;
            case 20:
                res.secondary = input.mergeObject(res.secondary, BuildingTimestamp.getSchema());
                continue;
            }
            input.handleUnknownField(number, this);
        }
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        AccountInfo res = (AccountInfo) message;
        // Unset fields are omitted, so a null field is absent on the wire and reads back as null.
        if(res.primary != null)
            output.writeObject(10, res.primary, Range.schema(), false);
        if(res.secondary != null)
            output.writeObject(20, res.secondary, BuildingTimestamp.getSchema(), false);
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
