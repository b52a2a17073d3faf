/*
 * Holds a count and a signed offset as an optional pair, with the class doubling as its protostuff
 * schema through a shared static instance. mergeFrom reads tag 10 as unsigned and tag 20 as signed
 * until field 0 ends the message. writeTo mirrors those types and skips null fields, and the
 * getters map an unread field to 0.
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

public final class ItemEntry implements Externalizable, Message<ItemEntry>, Schema<ItemEntry>
{

    public static Schema<ItemEntry> getSchema()
    {
        return instance;
    }

    static final ItemEntry instance = new ItemEntry();

    

    private Integer count;
    /**
     * Unlike count, offset may hold a negative value, since tag 20 is read with readInt32 and
     * written with writeInt32.
     */
    private Integer offset;

    public ItemEntry()
    {
        
    }

    
    // getters and setters

    // count

    public Integer getCount()
    {
        return count == null ? 0 : count;
    }

    // offset

    public Integer getOffset()
    {
        return offset == null ? 0 : offset;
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

    public Schema<ItemEntry> cachedSchema()
    {
        return instance;
    }

    // schema methods

    public ItemEntry newMessage()
    {
        return new ItemEntry();
    }

    public Class<ItemEntry> typeClass()
    {
        return ItemEntry.class;
    }

    public String messageName()
    {
        return ItemEntry.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ItemEntry.class.getName();
    }

    public boolean isInitialized(ItemEntry message)
    {
        return true;
    }

    public void mergeFrom(Input input, ItemEntry message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.count = input.readUInt32();
                    break;
                case 20:
                    // Signed read for tag 20; writeTo uses writeInt32 for the same tag.
                    message.offset = input.readInt32();
                    break;
                
                default:
                    // An unrecognized tag, such as 30, is handed to handleUnknownField and the
                    // loop reads on.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ItemEntry message) throws IOException
    {
        if(message.count != null)
            output.writeUInt32(10, message.count, false);

        if(message.offset != null)
            output.writeInt32(20, message.offset, false);

        
    }

    /**
     * Field names are the tag numbers as text, so getFieldName(20) gives "20" and
     * getFieldNumber("20") gives 20; a non-numeric name makes parseInt throw
     * NumberFormatException.
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
}
