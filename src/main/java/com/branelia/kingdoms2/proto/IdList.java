package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.ByteArrayInput;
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
 * Serves as both the message and its own protostuff schema: a list of unsigned 64-bit ids under
 * field 10, read in packed form or per element and written per element.
 */
public final class IdList implements Message, Schema, Externalizable
{
    /**
     * Shared schema instance handed out by cachedSchema; it is never populated as a message.
     */
    static final IdList SCHEMA = new IdList();

    private List ids;

    public final IdList setIds(List ids)
    {
        this.ids = ids;
        return this;
    }

    public final List getIds()
    {
        // The fallback list is detached, so additions to it are not kept.
        return ids == null ? new ArrayList() : ids;
    }

    public final Schema cachedSchema()
    {
        return SCHEMA;
    }

    public final String getFieldName(int number)
    {
        // Field names are just the decimal field numbers, so getFieldNumber must parse them back.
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
        IdList msg = (IdList)message;
        int number;
        // Field number 0 marks the end of the message, so the loop stops there.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    if(msg.ids == null)
                    {
                    	msg.ids = new ArrayList();
                    }
                    // an unpacked entry (varint wire type, as writeTo writes them) holds one id
                    if ((((ByteArrayInput) input).getLastTag() & 7) == 0)
                    {
                        msg.ids.add(Long.valueOf(input.readUInt64()));
                        break;
                    }
                    // packed field: read values until the declared byte length is consumed
                    int length = input.readInt32();
                    // Assumes the input is a ByteArrayInput, and any other Input type throws
                    // ClassCastException. A repeated field 10 appends to the ids already present.
                    for (int start = ((ByteArrayInput) input).currentOffset(); ((ByteArrayInput) input)
                            .currentOffset() - start < length; msg.ids.add(Long
                            .valueOf(input.readUInt64())))
                        ;
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return IdList.class.getName();
    }

    public final String messageName()
    {
        return IdList.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new IdList();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return IdList.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        IdList msg = (IdList)message;
        if (msg.ids != null)
        {
        	// Null entries are skipped, so a list holding nulls round-trips shorter than it was
        	// written.
        	for(Object i : msg.ids)
        	{
        		if(i != null)
        		{
        			// Writes every id as its own field 10 entry, marked repeated.
        			output.writeUInt64(10, ((Number)i).longValue(), true);
        		}
        	}
        }
        
    }
}
