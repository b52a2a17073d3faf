/*
 * Holds one building's level, a list of BuildingItem entries, a 64-bit total and the food, wood,
 * stone, iron and population counts, and converts them to and from the protostuff tagged wire
 * form. The class is both the message and its own Schema. mergeFrom reads tagged fields into a
 * given instance, writeTo emits the fields that are set, and one static instance is the schema for
 * every copy. Java serialization goes through the same two methods via GraphIOUtil. The getters
 * turn unset fields into zero or an empty list.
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

public final class BuildingDetail implements Message, Schema, Externalizable
{

    public BuildingDetail()
    {
        
    }
    
    // java serialization

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff message into this instance, with this instance also
        // acting as the schema. Scalar fields found in the stream overwrite the current values,
        // and items are appended to any existing list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the same delimited form that readExternal expects, so the two must stay
        // symmetric.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    @Override
    public final Schema cachedSchema()
    {
        // Every instance returns the one shared static schema, not itself.
        return schema;
    }

    // schema methods

    @Override
    public final Object newMessage()
    {
        return new BuildingDetail();
    }
    
    @Override
    public final Class typeClass()
    {
        return BuildingDetail.class;
    }
    
    @Override
    public final String messageName()
    {
        return BuildingDetail.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return BuildingDetail.class.getName();
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        // Returns true because no field is required, so writing never fails a completeness check.
        return true;
    }

    @Override
    public final String getFieldName(int number)
    {
        // Field names are just the decimal tag numbers. For example, tag 150 is named "150", and
        // getFieldNumber parses it back; a non-numeric name throws NumberFormatException.
        return Integer.toString(number);
    }

    @Override
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    @Override
    public final void mergeFrom(Input input, Object obj) throws IOException
    {
        BuildingDetail message = (BuildingDetail) obj;
        // Tags are read one at a time until readFieldNumber returns 0, which ends the message. Any
        // order of tags is accepted.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 30:
                    // UInt32 values land in an Integer, so a value above Integer.MAX_VALUE reads
                    // as a negative number.
                    message.level = input.readUInt32();
                    break;
                case 100:
                    // Each occurrence of tag 100 adds one element. The list is created on the
                    // first one, and mergeObject with null builds a fresh BuildingItem through its
                    // schema.
                    if(message.items == null)
                        message.items = new ArrayList<BuildingItem>();
                    message.items.add((BuildingItem) input.mergeObject(null, BuildingItem.getSchema()));
                    break;
                case 150:
                    message.total = input.readUInt64();
                    break;
                case 200:
                    message.food = input.readUInt32();
                    break;
                case 210:
                    message.wood = input.readUInt32();
                    break;
                case 220:
                    message.stone = input.readUInt32();
                    break;
                case 230:
                    message.iron = input.readUInt32();
                    break;
                case 240:
                    message.population = input.readUInt32();
                    break;
                default:
                    // Unknown tags are handed to the input to consume, so messages with newer
                    // fields still parse.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public final void writeTo(Output output, Object obj) throws IOException
    {
        BuildingDetail message = (BuildingDetail) obj;
        // Only non-null fields are written, in ascending tag order 30, 100, 150, 200 … 240. A null
        // field is absent on the wire and reads back as null.
        if(message.level != null)
            output.writeUInt32(30, message.level, false);

        if(message.items != null)
        {
            for(BuildingItem items : message.items)
            {
                // Null list elements are skipped, and the true flag marks tag 100 as repeated, one
                // entry per element.
                if(items != null)
                    output.writeObject(100, items, BuildingItem.getSchema(), true);
            }
        }

        if(message.total != null)
            output.writeUInt64(150, message.total, false);

        if(message.food != null)
            output.writeUInt32(200, message.food, false);

        if(message.wood != null)
            output.writeUInt32(210, message.wood, false);

        if(message.stone != null)
            output.writeUInt32(220, message.stone, false);

        if(message.iron != null)
            output.writeUInt32(230, message.iron, false);

        if(message.population != null)
            output.writeUInt32(240, message.population, false);
    }

    public static Schema getSchema()
    {
        return schema;
    }

    /**
     * Shared singleton used as the schema by getSchema and cachedSchema. It should not be used to
     * hold message data.
     */
    static final BuildingDetail schema
        = new BuildingDetail();

    public final Integer getLevel()
    {
        // Unset reads as 0, so callers cannot tell unset from an explicit zero through these
        // getters.
        return level == null ? 0 : level;
    }

    public final List<BuildingItem> getItems()
    {
        // When no items were read or set, a new empty list is returned and not stored, so elements
        // added to it are not kept in the message.
        return items == null ? new ArrayList<BuildingItem>() : items;
    }

    public final Long getTotal()
    {
        return total == null ? 0L : total;
    }

    public final Integer getFood()
    {
        return food == null ? 0 : food;
    }

    public final Integer getWood()
    {
        return wood == null ? 0 : wood;
    }

    public final Integer getStone()
    {
        return stone == null ? 0 : stone;
    }

    public final Integer getIron()
    {
        return iron == null ? 0 : iron;
    }

    public final Integer getPopulation()
    {
        return population == null ? 0 : population;
    }
    private Integer level;
    private List<BuildingItem> items;
    private Long total;
    private Integer food;
    private Integer wood;
    private Integer stone;
    private Integer iron;
    private Integer population;
    /**
     * Setters return this for chaining. Passing null clears the field, so writeTo omits it.
     */
    public final BuildingDetail setLevel(Integer value)
    {
        this.level = value;
        return this;
    }
    public final BuildingDetail setTotal(Long value)
    {
        this.total = value;
        return this;
    }
    public final BuildingDetail setFood(Integer value)
    {
        this.food = value;
        return this;
    }
    public final BuildingDetail setWood(Integer value)
    {
        this.wood = value;
        return this;
    }
    public final BuildingDetail setPopulation(Integer value)
    {
        this.population = value;
        return this;
    }
}
