/*
 * Carries one nested CoordPair on tag 10 and a repeated list of ResourceSnapshot on tag 20, each
 * coded with the schema those classes expose. The class is its own protostuff schema. mergeFrom
 * merges repeated tag-10 data into the existing item and appends every tag-20 element. writeTo
 * writes the item once and then each non-null list element. Only the list has a getter, and it
 * reports null as a new empty list.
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

public final class ObjectListMessage implements Message, Schema, Externalizable
{
    static final ObjectListMessage SCHEMA = new ObjectListMessage();
    private CoordPair item;
    private List items;
    
    public static Schema getSchema()
    {
        return SCHEMA;
    }
    
    
    /**
     * Returns the items list, not the item field; a null list yields a fresh empty list that is
     * not attached to the message.
     */
    public final List getItem() { return this.items == null ? new ArrayList() : this.items; }
    
    
    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }
    
    @Override
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    @Override
    public boolean isInitialized(Object messageOrBuilder) { return true; }
    
    @Override
    public void mergeFrom(Input input, Object messageOrBuilder) throws java.io.IOException
    {
        ObjectListMessage message = (ObjectListMessage)messageOrBuilder;
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    // Passing the current item lets a second tag-10 occurrence merge into the
                    // existing object instead of replacing it.
                    message.item = input.mergeObject(message.item, CoordPair.getSchema());
                    break;
                case 20:
                    // The list is created on the first tag-20 element; later ones are appended in
                    // wire order.
                    if (message.items == null)
                        message.items = new ArrayList();
                    message.items.add(input.mergeObject(null, ResourceSnapshot.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    
    @Override
    public String messageFullName() { return ObjectListMessage.class.getName(); }
    
    @Override
    public String messageName() { return ObjectListMessage.class.getSimpleName(); }
    
    @Override
    public Object newMessage()
    {
        return new ObjectListMessage();
    }
    
    @Override
    public void readExternal(ObjectInput arg0) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(arg0, this, this);
    }
    
    @Override
    public Class typeClass()
    {
        return ObjectListMessage.class;
    }
    
    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(arg0, this, this);
    }
    
    @Override
    public void writeTo(Output output, Object messageOrBuilder) throws java.io.IOException
    {
        ObjectListMessage message = (ObjectListMessage)messageOrBuilder;
        // false marks tag 10 as a single field, while the list below uses true for repeated.
        if (message.item != null)
             output.writeObject(10, message.item, CoordPair.getSchema(), false);
        
        
        if (message.items != null)
        {
            for (ResourceSnapshot item : (List<ResourceSnapshot>) message.items)
            {
                // Null list entries are skipped, so a list of 3 with one null writes 2 elements.
                if (item != null)
                    output.writeObject(20, item, ResourceSnapshot.getSchema(), true);
            }
        }
        
    }
    
}
