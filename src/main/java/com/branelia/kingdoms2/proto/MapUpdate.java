/*
 * Carries a flat set of numeric values plus two repeated lists, Army items and RoundStats items,
 * and serializes them with protostuff. The class is its own schema: mergeFrom fills the fields of
 * the MapUpdate it is handed, tag by tag, and writeTo emits each non-null field in ascending
 * field-number order. A field left null is omitted on the wire, while its getter reports 0 or an
 * empty list. Java serialization routes through GraphIOUtil, with this object as both message and
 * schema.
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

public final class MapUpdate implements Message, Schema, Externalizable
{

    public static Schema schema()
    {
        return instance;
    }

    /**
     * Shared schema returned by schema() and cachedSchema(). The schema methods read and write
     * only the message passed to them, never this instance's fields.
     */
    static final MapUpdate instance = new MapUpdate();

    /**
     * timestamp and expireTime are Long and travel as unsigned 64-bit values. The other scalars
     * are Integer and travel as unsigned 32-bit values.
     */
    private Long timestamp;
    private Integer level;
    private Integer cost;
    private Integer count;
    private Integer gold;
    private Integer food;
    private Long expireTime;
    private Integer rank;
    private List armies;
    private List buildings;

    /**
     * Public no-argument constructor required by Externalizable and used by newMessage. All fields
     * start null, meaning absent.
     */
    public MapUpdate()
    {

    }

    // getters

    // timestamp

    public Long getTimestamp()
    {
        // The int 0 is promoted to long by the conditional, so an absent timestamp returns 0L.
        return timestamp == null ? 0 : timestamp;
    }

    // level

    public Integer getLevel()
    {
        return level == null ? 0 : level;
    }

    // cost

    public Integer getCost()
    {
        return cost == null ? 0 : cost;
    }

    // count

    public Integer getCount()
    {
        return count == null ? 0 : count;
    }

    // gold

    public Integer getGold()
    {
        return gold == null ? 0 : gold;
    }

    // food

    public Integer getFood()
    {
        return food == null ? 0 : food;
    }

    // expire_time

    public Long getExpireTime()
    {
        return expireTime == null ? 0 : expireTime;
    }

    // rank

    public Integer getRank()
    {
        return rank == null ? 0 : rank;
    }

    // armies

    public List getArmies()
    {
        // With no armies read, each call returns a fresh empty list that is not stored back, so
        // adding to it does not change the message.
        return armies == null ? new ArrayList() : armies;
    }

    // buildings

    public List getBuildings()
    {
        // The same rule as getArmies applies: the fallback list is new on each call and not kept.
        return buildings == null ? new ArrayList() : buildings;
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
        return instance;
    }

    // schema methods

    public Object newMessage()
    {
        return new MapUpdate();
    }

    public String messageName()
    {
        return MapUpdate.class.getSimpleName();
    }

    public String messageFullName()
    {
        return MapUpdate.class.getName();
    }

    public Class typeClass()
    {
        return MapUpdate.class;
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException
    {
        MapUpdate result = (MapUpdate) message;

        int number;
        while (true)
        {
            // Scalar fields that appear twice keep the last value read. Field number 0 signals the
            // end of the message and returns.
            switch (number = input.readFieldNumber(this))
            {
                case 0:
                    return;
                case 10:
                    // readUInt64 yields a Java long, so a wire value above Long.MAX_VALUE comes
                    // back negative. readUInt32 wraps the same way into int, for example
                    // 4294967295 becomes -1.
                    result.timestamp = input.readUInt64();
                    break;
                case 20:
                    result.level = input.readUInt32();
                    break;
                case 30:
                    result.cost = input.readUInt32();
                    break;
                case 40:
                    result.count = input.readUInt32();
                    break;
                case 50:
                    result.gold = input.readUInt32();
                    break;
                case 60:
                    result.food = input.readUInt32();
                    break;
                case 90:
                    result.expireTime = input.readUInt64();
                    break;
                case 100:
                    result.rank = input.readUInt32();
                    break;
                // Each field 200 appends one Army built from a null start value, in the order
                // read. The list exists only once the first army arrives.
                case 200:
                    if (result.armies == null)
                        result.armies = new ArrayList();

                    result.armies.add(input.mergeObject(null, Army.schema()));
                    break;
                // Field 210 fills the buildings list with RoundStats objects, built the same way
                // as the armies.
                case 210:
                    if (result.buildings == null)
                        result.buildings = new ArrayList();

                    result.buildings.add(input.mergeObject(null, RoundStats.getSchema()));
                    break;
                default:
                    // Unrecognised field numbers are handed to the input and are not kept by this
                    // class.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException
    {
        MapUpdate message2 = (MapUpdate) message;

        // A field set to 0 is still written because only null is skipped, so 0 and absent differ
        // on the wire.
        if (message2.timestamp != null)
            output.writeUInt64(10, message2.timestamp, false);

        if (message2.level != null)
            output.writeUInt32(20, message2.level, false);

        if (message2.cost != null)
            output.writeUInt32(30, message2.cost, false);

        if (message2.count != null)
            output.writeUInt32(40, message2.count, false);

        if (message2.gold != null)
            output.writeUInt32(50, message2.gold, false);

        if (message2.food != null)
            output.writeUInt32(60, message2.food, false);

        if (message2.expireTime != null)
            output.writeUInt64(90, message2.expireTime, false);

        if (message2.rank != null)
            output.writeUInt32(100, message2.rank, false);

        // Each non-null army is written as its own field 200 with the repeated flag set. Null
        // elements are dropped, so the count read back can be smaller.
        if (message2.armies != null)
        {
            for (Army army : (List<Army>) message2.armies)
            {
                if (army != null)
                {
                    output.writeObject(200, army, Army.schema(), true);
                }
            }
        }
        if (message2.buildings != null)
        {
            // The unchecked cast means a non-RoundStats element throws ClassCastException during
            // this loop.
            for (RoundStats roundStats : (List<RoundStats>) message2.buildings)
            {
                if (roundStats != null)
                {
                    output.writeObject(210, roundStats, RoundStats.getSchema(), true);
                }
            }
        }
    }

    /**
     * Field names are just the decimal field numbers: 210 maps to "210".
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }


    /**
     * Parses the decimal name back to a number. A name such as "armies" throws
     * NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }


}
