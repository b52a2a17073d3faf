/*
 * Wraps one repeated list of ListResult records under tag 10 and serves as its own protostuff
 * Schema. mergeFrom appends one ListResult for each tag 10 it reads, and writeTo writes each
 * non-null element back under tag 10. readExternal and writeExternal send Java serialization
 * through those same methods with GraphIOUtil.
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

public final class ItemListMessage6
implements Externalizable, Message, Schema
{

    static final ItemListMessage6 defaultInstance = new ItemListMessage6();
    
    /**
     * This list must hold only ListResult objects, because writeTo casts each element. It is null
     * until the first tag 10 is read.
     */
    private List items;
    
    public ItemListMessage6()
    {
        
    }
    
    // getters
    
    // items
    
    public List<ListResult> getItems()
    {
        // An unset list gives a fresh, unstored empty list on each call. An empty list writes
        // nothing, so it reads back as unset.
        return items == null ? new ArrayList<ListResult>() : items;
    }
    
    // Schema<ItemListMessage6> methods
    
    public Schema cachedSchema()
    {
        return defaultInstance;
    }

    public String getFieldName(int number)
    {
        // Field names are decimal tag numbers, for example 10 becomes "10".
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object o) throws IOException
    {
        ItemListMessage6 message = (ItemListMessage6) o;
        // Reads tags until readFieldNumber returns 0, the end of this message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    if(message.items == null)
                        message.items = new ArrayList();
                    // Each tag 10 appends one new ListResult built with the schema from
                    // ListResult.schema(), so two occurrences give a list of size 2.
                    message.items.add(input.mergeObject(null, ListResult.schema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object o) throws IOException
    {
        ItemListMessage6 message = (ItemListMessage6) o;
        if(message.items != null)
        {
            for(ListResult items : (List<ListResult>) message.items)
            {
                // Null elements are skipped, so [a, null] is written as one entry.
                if(items != null)
                    output.writeObject(10, items, ListResult.schema(), true);
            }
        }
    }

    public String messageFullName()
    {
        return ItemListMessage6.class.getName();
    }

    public String messageName()
    {
        return ItemListMessage6.class.getSimpleName();
    }

    public Class typeClass()
    {
        return ItemListMessage6.class;
    }


    public void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }


    public void writeExternal(ObjectOutput output) throws IOException
    {
        // The length prefix lets readExternal find the end of this message.
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }


    public Object newMessage()
    {
        return new ItemListMessage6();
    }
}
