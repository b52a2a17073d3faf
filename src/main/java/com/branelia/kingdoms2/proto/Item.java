/*
 * Carries a required uint64 id under tag 20 together with an optional coord pair under tag 10 and
 * an optional alliance under tag 30, and serves as its own protostuff Schema through __instance.
 * mergeFrom reads tags until 0, writeTo emits them in tag order, and both isInitialized and
 * writeTo require id. getId and getAlliance return 0L or a new empty envelope for absent values,
 * and coord has no getter.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Item
implements Externalizable, Message<Item>, Schema<Item>
{

    public static Schema getSchema()
    {
        return __instance;
    }

    static final Item __instance = new Item();
    
    private CoordPair coord;
    private Long id;
    private AllianceEnvelope alliance;

    public Item()
    {
        
    }
    
    // getters

    // id

    public Long getId()
    {
        // Returns 0L for a missing id, even though id is required for writing.
        return id == null ? 0L : id;
    }


    // alliance

    public boolean hasAlliance()
    {
        return alliance != null;
    }

    public AllianceEnvelope getAlliance()
    {
        // The new envelope is not kept, so use hasAlliance to detect absence.
        return alliance == null ? new AllianceEnvelope() : alliance;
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
        return __instance;
    }

    // schema methods

    public Item newMessage()
    {
        return new Item();
    }

    public Class typeClass()
    {
        return Item.class;
    }

    public String messageName()
    {
        return Item.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Item.class.getName();
    }

    public boolean isInitialized(Item message)
    {
        // Only id is checked, so a message without coord or alliance still counts as initialized.
        return message.id != null;
    }

    public void mergeFrom(Input input, Item message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.coord = input.mergeObject(message.coord, CoordPair.getSchema());
                    break;

                case 20:
                    // A uint64 beyond Long.MAX_VALUE comes back negative; for example, 2^64-1
                    // reads as -1L.
                    message.id = input.readUInt64();
                    break;

                case 30:
                    message.alliance = input.mergeObject(message.alliance, AllianceEnvelope.schema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Item message) throws IOException
    {
        // coord is written before the id check, so with a null id the exception is thrown after
        // tag 10 may already be in the output.
        if(message.coord != null)
             output.writeObject(10, message.coord, CoordPair.getSchema(), false);

        if(message.id != null)
            output.writeUInt64(20, message.id, false);
        else
            throw new UninitializedMessageException(message);

        if(message.alliance != null)
             output.writeObject(30, message.alliance, AllianceEnvelope.schema(), false);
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
