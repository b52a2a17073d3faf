/*
 * Holds one summary and a list of items, all ProgressResponse messages, and serializes them with
 * protostuff, with the class serving as its own schema. The summary is a single nested field under
 * tag 10, while each item is its own tag 20 entry. mergeFrom creates the list on the first item
 * and appends one new message per tag 20. writeTo writes every non-null item in list order.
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

public final class SummaryList implements Message, Schema, Externalizable
{
    static final SummaryList SCHEMA = new SummaryList();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private ProgressResponse summary;
    private List<ProgressResponse> items;

    
    public final ProgressResponse getItem(int index)
    {
        // Returns null when no list exists; otherwise List.get throws IndexOutOfBoundsException
        // for an index outside 0 to getItemCount() - 1.
        return this.items == null ? null : this.items.get(index);
    }

    public final boolean hasSummary()
    {
        return summary != null;
    }

    public final ProgressResponse getSummary()
    {
        return summary == null ? new ProgressResponse() : summary;
    }

    
    public final Schema cachedSchema()
    {
        return SCHEMA;
    }

    public final boolean hasItems()
    {
        return items != null;
    }

    public final int getItemCount()
    {
        // An absent list counts as 0, the same as an empty one.
        return items == null ? 0 : items.size();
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
        SummaryList m = (SummaryList)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.summary = input.mergeObject(m.summary, ProgressResponse.getSchema());
                    break;
                case 20:
                    // The list is created lazily, so a message with no tag 20 leaves items null
                    // and hasItems false.
                    if(m.items == null)
                        m.items = new ArrayList<ProgressResponse>();
                    
                    // Passing null makes each tag 20 a separate new item rather than merging into
                    // an earlier one.
                    m.items.add((ProgressResponse)input.mergeObject(null, ProgressResponse.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        SummaryList m = (SummaryList)message;

        if(m.summary != null)
             output.writeObject(10, m.summary, ProgressResponse.getSchema(), false);


        // An empty but non-null list writes nothing and reads back as a null list.
        if(m.items != null)
        {
             for(ProgressResponse objectItems : m.items)
             {
                 // Null entries are skipped, so items [a, null, b] write two entries and read back
                 // as [a, b], with getItemCount dropping from 3 to 2.
                 if(objectItems != null)
                     output.writeObject(20, objectItems, ProgressResponse.getSchema(), true);
             }
         
        }

    }
    
    public final String messageFullName()
    {
        return SummaryList.class.getName();
    }
    
    public final String messageName()
    {
        return SummaryList.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return SummaryList.class;
    }
    
    public final Object newMessage()
    {
        return new SummaryList();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
