/*
 * Serializes a CoordPair header on field 10 and a repeated list of OriginBoundsHolder items on
 * field 20. Each field-20 entry on the wire becomes one list element, built fresh through
 * OriginBoundsHolder.getSchema(). writeTo emits one field-20 entry per non-null element. The list
 * is created lazily on the first item, so a message with no items keeps items null and writes
 * nothing for it. The class doubles as its own schema, reachable through getSchema or
 * cachedSchema, which both return the same static instance.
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

public final class ItemListMessage3 implements Message<ItemListMessage3>, Schema<ItemListMessage3>, Externalizable
{

    /**
     * Static access to the shared schema, for callers that have no instance at hand.
     */
    public static Schema<ItemListMessage3> getSchema()
    {
        return schema;
    }

    /**
     * Declared after getSchema but still set during class initialization, which runs before any
     * call to getSchema can read it.
     */
    static final ItemListMessage3 schema = new ItemListMessage3();

    private CoordPair header;
    private List<OriginBoundsHolder> items;

    public ItemListMessage3()
    {
        
    }
    
    // getters
    
    public List<OriginBoundsHolder> getItems()
    {
        // An empty list is returned fresh when unset; items added to it are not kept.
        return items == null ? new ArrayList<OriginBoundsHolder>() : items;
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

    public Schema<ItemListMessage3> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public ItemListMessage3 newMessage()
    {
        return new ItemListMessage3();
    }

    public Class<ItemListMessage3> typeClass()
    {
        return ItemListMessage3.class;
    }

    public String messageName()
    {
        return ItemListMessage3.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return ItemListMessage3.class.getName();
    }
    
    public boolean isInitialized(ItemListMessage3 message)
    {
        return true;
    }

    public void mergeFrom(Input input, ItemListMessage3 message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.header = input.mergeObject(message.header, CoordPair.getSchema());
                    break;
                case 20:

                    // The list is created only on the first item, so an item-free message stays
                    // null and writeTo skips it.
                    if(message.items == null)
                        message.items = new ArrayList<OriginBoundsHolder>();

                    // Passing null to mergeObject makes each entry a new holder, so entries never
                    // merge into one another; across repeated mergeFrom calls, items append to the
                    // existing list.
                    message.items
                        .add((OriginBoundsHolder)input
                                .mergeObject(
                                        null,
                                        OriginBoundsHolder.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, ItemListMessage3 message) throws IOException
    {
        if(message.header != null)
            output.writeObject(10, message.header, CoordPair.getSchema(), false);

        if(message.items != null)
        {
            // Null elements are skipped, so the list read back can be shorter than the one
            // written, e.g. [a, null, b] comes back as [a, b].
            for(OriginBoundsHolder items : message.items)
            {
                if(items != null)
                    output.writeObject(20, items, OriginBoundsHolder.getSchema(), true);
            }
        }
    }
    
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
