/*
 * Converts a submission to and from the protostuff wire: a CoordPair header at field 10, a list of
 * CastleEnvelope items at field 20 and a uint32 total at field 30. The class is its own schema.
 * mergeFrom builds the item list as entries arrive, and writeTo emits each item as a separate
 * repeated entry. Both act on the message argument, not on the shared instance. Java serialization
 * runs through the same methods via GraphIOUtil.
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

public final class SubmitInfo implements Message, Schema, Externalizable
{

    public static Schema getSchema()
    {
        return schema;
    }

    static final SubmitInfo schema = new SubmitInfo();

    private List<CastleEnvelope> items;
    private CoordPair header;
    private Integer total;

    public SubmitInfo()
    {
    }

    public final List<CastleEnvelope> getItems()
    {
        // Unset items give a new empty list that is not stored; a set list is returned as is, so
        // changes to it reach writeTo.
        return items == null ? new ArrayList() : items;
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
        return new SubmitInfo();
    }

    public final Class typeClass()
    {
        return SubmitInfo.class;
    }

    public final String messageName()
    {
        return SubmitInfo.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return SubmitInfo.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        SubmitInfo res = (SubmitInfo) message;
        // Stops when readFieldNumber returns 0; any other unmatched number is skipped through
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number)
            {
            case 0:
                return;
            case 10:
                res.header = input.mergeObject(res.header, CoordPair.getSchema());
                continue;
            case 20:
                // Each field-20 entry becomes a new CastleEnvelope appended in arrival order, so
                // two entries give a list of size 2.
                if(res.items == null)
                    res.items = new ArrayList();
                res.items.add((CastleEnvelope) input.mergeObject(null, CastleEnvelope.schema()));
                continue;
            case 30:
                // total is read on its own and is never compared with the number of items.
                res.total = input.readUInt32();
                continue;
            }
            input.handleUnknownField(number, this);
        }
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        SubmitInfo res = (SubmitInfo) message;
        if(res.header != null)
            output.writeObject(10, res.header, CoordPair.getSchema(), false);
        if(res.items != null)
        {
            // Null items are skipped and an empty list writes nothing, so [a, null] reads back
            // with size 1 and an empty list reads back as null.
            for(CastleEnvelope items : res.items)
            {
                if(items != null)
                    output.writeObject(20, items, CastleEnvelope.schema(), true);
            }

        }
        if(res.total != null)
            output.writeUInt32(30, res.total, false);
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
