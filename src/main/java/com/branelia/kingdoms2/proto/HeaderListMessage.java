/*
 * Carries an optional CoordPair header, a repeated list of InventoryEnvelope items and an optional
 * count, encoded with protostuff under numbers 10, 20 and 30. The static instance is the schema.
 * mergeFrom builds the list one element per tag 20, and writeTo emits one tag 20 per non-null
 * element, so the list maps onto a repeated field.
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

public final class HeaderListMessage implements Message<HeaderListMessage>, Schema<HeaderListMessage>, Externalizable{
	
	public static Schema<HeaderListMessage> getSchema(){
        return instance;
    }
    
    static final HeaderListMessage instance = new HeaderListMessage();
    
    private CoordPair header;
    /**
     * Raw list; writeTo casts it to List<InventoryEnvelope>, so every element must be an
     * InventoryEnvelope or writing throws ClassCastException.
     */
    private List items;
    private Integer count;
    
    public HeaderListMessage(){}
    
    // accessors
    
    public final boolean hasHeader()
    {
        return header != null;
    }
    
    public final CoordPair getHeader()
    {
        return header == null?new CoordPair():header;
    }
    
    public final boolean hasItems()
    {
        return items != null;
    }
    
    public final List getItems()
    {
        // Returns a new empty list when none is set; it is not stored, so items added to it are
        // lost, and hasItems tells an absent list from this default.
        return items == null?new ArrayList():items;
    }
    
    // java serialization
    
    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public final Schema<HeaderListMessage> cachedSchema()
    {
        return instance;
    }
    
    // schema methods
    
    public final HeaderListMessage newMessage()
    {
        return new HeaderListMessage();
    }
    
    public final Class<HeaderListMessage> typeClass()
    {
        return HeaderListMessage.class;
    }
    
    public final String messageName()
    {
        return HeaderListMessage.class.getSimpleName();
    }
    
    public final String messageFullName()
    {
        return HeaderListMessage.class.getName();
    }
    
    public final boolean isInitialized(HeaderListMessage message)
    {
        return true;
    }
    
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final void mergeFrom(Input input, HeaderListMessage message) throws IOException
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
                    // The list is created lazily on the first element, so a message with no tag 20
                    // keeps items null and hasItems false.
                    if(message.items == null)
                        message.items = new ArrayList();
                    // Passing null makes mergeObject build a fresh InventoryEnvelope, so each tag
                    // 20 adds exactly one new element, in input order.
                    message.items.add(input.mergeObject(null, InventoryEnvelope.schema()));
                    break;    
                case 30:
                    message.count = input.readUInt32();
                    break;    
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, HeaderListMessage message) throws IOException
    {
        if(message.header != null)
    		output.writeObject(10, message.header, CoordPair.getSchema(), false);
    	if(message.items != null)
        {
            for(InventoryEnvelope item : (List<InventoryEnvelope>) message.items)
            {
            	// Null elements are skipped, so a list [a, null, b] reads back as [a, b]; an empty
            	// non-null list writes nothing and reads back as null.
            	if(item != null)
            		output.writeObject(20, item, InventoryEnvelope.schema(), true);
            }
        }
    	if(message.count != null)
            output.writeUInt32(30, message.count, false);
    }

}
