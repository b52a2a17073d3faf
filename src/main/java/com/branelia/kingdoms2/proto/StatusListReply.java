/*
 * Reply message with an optional CoordPair status under field 10 and a repeated list of MapMessage
 * items, one field 20 occurrence per item. Reading appends a newly built MapMessage for each
 * occurrence in arrival order, and writing emits the non-null items in list order. The static
 * schema instance is this type's Schema, and Java serialization goes through it via GraphIOUtil.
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

public final class StatusListReply implements Externalizable, Message, Schema
{

    public static Schema getSchema()
    {
        return schema;
    }

    
    private CoordPair status;
    /**
     * Raw List of MapMessage objects that stays null until the first item arrives.
     */
    private List items;

        public StatusListReply()
    {
        
    }

        // getters

        // items

        public List getItems()
        {
            // With no items, this returns a fresh empty ArrayList that is not stored, so items
            // added to it are lost.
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

    public Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    public Object newMessage()
    {
        return new StatusListReply();
    }

    public Class typeClass()
    {
        return StatusListReply.class;
    }

    public String messageName()
    {
        return StatusListReply.class.getSimpleName();
    }

    public String messageFullName()
    {
        return StatusListReply.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        StatusListReply message = (StatusListReply) obj;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // status merges into any existing value, so two field 10 occurrences combine
                    // into one CoordPair.
                    message.status = input.mergeObject(message.status, CoordPair.getSchema());
                    break;

                case 20:
                    // Created lazily, so a reply without items leaves the field null and writeTo
                    // writes no field 20.
                    if(message.items == null)
                        message.items = new ArrayList();
                    message.items.add(input.mergeObject(null, MapMessage.getSchema()));
                    break;
                    
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        StatusListReply message = (StatusListReply) obj;
        if(message.status != null)
             output.writeObject(10, message.status, CoordPair.getSchema(), false);

        if(message.items != null)
        {
            // The cast assumes every element is a MapMessage. An element of any other type raises
            // ClassCastException here.
            for(MapMessage item : (List<MapMessage>) message.items)
            {
                // A null item is skipped, so three items with one null among them encode as two
                // field 20 entries.
                if(item != null)
                    output.writeObject(20, item, MapMessage.getSchema(), true);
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
    
    static final StatusListReply schema = new StatusListReply();
}
