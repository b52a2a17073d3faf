/*
 * Carries a building entry made of two optional uint32 values, id under tag 10 and count under tag
 * 20, and serves as its own protostuff Schema through the shared __instance. Setters return this
 * for chaining, getters report 0 for unset values, and writeTo leaves out null fields so an unset
 * value is never written. No field is required, so isInitialized always returns true.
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

public final class BuildingItem
 implements Externalizable, Message<BuildingItem>, Schema<BuildingItem>
{

    public static Schema getSchema()
    {
        return BuildingItem.__instance;
    }

    static final BuildingItem __instance = new BuildingItem();

    private Integer id;
    private Integer count;

    public BuildingItem()
    {

    }

    // getters and setters

    // id

    public BuildingItem setId(final Integer id){
        // Passing null clears the id, so writeTo then omits tag 10.
        this.id = id;
        return this;
    }
    
    public Integer getId()
    {
        // A null id yields 0, so callers cannot tell 0 from unset.
        return this.id == null ? 0 : this.id;
    }

    // count

    public BuildingItem setCount(final Integer count){
        this.count = count;
        return this;
    }
    
    public Integer getCount()
    {
        return this.count == null ? 0 : this.count;
    }

    // java serialization

    public void readExternal(final ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(final ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return BuildingItem.__instance;
    }

    // schema methods

    public String getFieldName(final int number)
    {
        // The name is the tag in decimal, so 20 gives "20", and getFieldNumber turns it back into
        // an int.
        return Integer.toString(number);
    }

    public int getFieldNumber(final String name)
    {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(final BuildingItem message)
    {
        return true;
    }

    public BuildingItem newMessage()
    {
        return new BuildingItem();
    }

    public Class typeClass()
    {
        return BuildingItem.class;
    }

    public String messageName()
    {
        return BuildingItem.class.getSimpleName();
    }

    public String messageFullName()
    {
        return BuildingItem.class.getName();
    }

    public void mergeFrom(final Input input, final BuildingItem message)
            throws IOException
    {
        // Reads tags until 0 marks the end; a repeated tag overwrites the earlier value.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // A uint32 above Integer.MAX_VALUE arrives as a negative Integer; for example,
                    // 4294967295 becomes -1.
                    message.id = input.readUInt32();
                    break;
                case 20:
                    message.count = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(final Output output, final BuildingItem message)
            throws IOException
    {
        if (message.id != null){
            // The false flag tells the output that tag 10 is a single, non-repeated value.
            output.writeUInt32(10, message.id, false);
        }
        if (message.count != null){
            output.writeUInt32(20, message.count, false);
        }
    }

}
