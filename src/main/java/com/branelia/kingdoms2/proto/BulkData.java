/*
 * Holds one protostuff message with eight single fields and three repeated lists, and acts as its
 * own schema: getSchema and cachedSchema return the shared DEFAULT, whose mergeFrom and writeTo
 * fill or emit whichever BulkData is passed in. Decoding walks tagged fields until tag 0,
 * overwriting scalars, merging the nested GroupMessage and appending list elements. Encoding
 * writes only non-null fields in ascending tag order. Java serialization goes through the same
 * schema via readExternal and writeExternal. Getters never return null; they substitute zero, an
 * empty string or a new object.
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
import java.util.Iterator;
import java.util.List;

public final class BulkData implements Message, Schema, Externalizable
{

    static final BulkData DEFAULT = new BulkData();

    public static Schema getSchema()
    {
        return DEFAULT;
    }

    // fields

    private Long serial;
    private Integer level;
    private Integer offsetX;
    private Integer offsetY;
    private Long total;
    private Integer rank;
    private String title;
    private GroupMessage meta;
    /**
     * These raw lists are filled only by mergeFrom, with PlayerSettings, ItemEntry and
     * BuildingStat objects for tags 200, 210 and 220; null means that tag never appeared.
     */
    private List entries;
    private List records;
    private List tags;

    public Long getSerial()
    {
        return serial == null ? 0L : serial.longValue();
    }

    public Integer getLevel()
    {
        // The value is unboxed and then boxed again, so callers always get a non-null Integer, 0
        // when unset; the other numeric getters behave the same way.
        return level == null ? 0 : level.intValue();
    }

    public Integer getOffsetX()
    {
        return offsetX == null ? 0 : offsetX.intValue();
    }

    public Integer getOffsetY()
    {
        return offsetY == null ? 0 : offsetY.intValue();
    }

    public Long getTotal()
    {
        return total == null ? 0L : total.longValue();
    }

    public Integer getRank()
    {
        return rank == null ? 0 : rank.intValue();
    }

    public String getTitle()
    {
        return title == null ? "" : title;
    }

    public GroupMessage getMeta()
    {
        return meta == null ? new GroupMessage() : meta;
    }

    /**
     * When unset, this returns a fresh list that is not stored, so adding to it leaves the message
     * unchanged; once set, the stored list itself is returned and edits to it reach writeTo.
     */
    public List getEntries()
    {
        return entries == null ? new ArrayList() : entries;
    }

    public List getRecords()
    {
        return records == null ? new ArrayList() : records;
    }

    public List getTags()
    {
        return tags == null ? new ArrayList() : tags;
    }

    public Schema cachedSchema()
    {
        return DEFAULT;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    /**
     * Names are decimal tag strings, so "140" maps to 140; a non-numeric name throws
     * NumberFormatException.
     */
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        BulkData data = (BulkData)message;
        // Tags are read one after another until the input returns 0, which ends this message.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;

                case 20:
                    // A repeated scalar tag overwrites the earlier value, so only the last tag-20
                    // value is kept.
                    data.serial = Long.valueOf(input.readUInt64());
                    break;

                case 30:
                    // readUInt32 yields a Java int, so a wire value above 2147483647 is stored as
                    // a negative Integer.
                    data.level = Integer.valueOf(input.readUInt32());
                    break;

                case 80:
                    data.offsetX = Integer.valueOf(input.readInt32());
                    break;

                case 90:
                    data.offsetY = Integer.valueOf(input.readInt32());
                    break;

                case 100:
                    data.total = Long.valueOf(input.readUInt64());
                    break;

                case 110:
                    data.rank = Integer.valueOf(input.readUInt32());
                    break;

                case 120:
                    data.title = input.readString();
                    break;

                case 140:
                    // The new data is merged into any existing meta rather than replacing it, so
                    // two tag-140 entries combine into one GroupMessage.
                    data.meta = input.mergeObject(data.meta,
                            GroupMessage.getSchema());
                    break;

                case 200:
                    if (data.entries == null)
                    {
                        data.entries = new ArrayList();
                    }
                    // Passing null makes each tag-200 occurrence decode into a new PlayerSettings,
                    // which is appended in wire order.
                    data.entries.add(input.mergeObject(
                            null,
                            PlayerSettings.getSchema()));
                    break;

                case 210:
                    if (data.records == null)
                    {
                        data.records = new ArrayList();
                    }
                    data.records.add(input.mergeObject(null,
                            ItemEntry.getSchema()));
                    break;

                case 220:
                    if (data.tags == null)
                    {
                        data.tags = new ArrayList();
                    }
                    // Lists hold raw Objects; writeTo casts entries back to BuildingStat,
                    // PlayerSettings and ItemEntry, so foreign types cause ClassCastException.
                    data.tags.add(input.mergeObject(null, BuildingStat.getSchema()));
                    break;

                default:
                    // Tags not listed above go to the input's handler and are not stored, so they
                    // are absent from any re-encoding by writeTo.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return BulkData.class.getName();
    }

    public final String messageName()
    {
        return BulkData.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new BulkData();
    }

    public final void readExternal(ObjectInput input) throws IOException
    {
        // Reads a length-delimited protostuff graph from Java serialization input into this
        // instance, with this class as its schema; writeExternal writes the matching form.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final Class typeClass()
    {
        return BulkData.class;
    }

    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        BulkData data = (BulkData)message;
        if (data.serial != null)
            output.writeUInt64(20, data.serial.longValue(), false);

        if (data.level != null)
            output.writeUInt32(30, data.level.intValue(), false);

        if (data.offsetX != null)
            output.writeInt32(80, data.offsetX.intValue(), false);

        if (data.offsetY != null)
            output.writeInt32(90, data.offsetY.intValue(), false);

        if (data.total != null)
            output.writeUInt64(100, data.total.longValue(), false);

        if (data.rank != null)
            output.writeUInt32(110, data.rank.intValue(), false);

        if (data.title != null)
            output.writeString(120, data.title, false);

        if (data.meta != null)
            output.writeObject(140, data.meta, GroupMessage.getSchema(), false);

        if (data.entries != null)
        {
            for (Iterator iterator = data.entries.iterator(); iterator
                    .hasNext();)
            {
                PlayerSettings pc = (PlayerSettings)iterator.next();
                // Null list elements are skipped, so a list [a, null, b] is encoded as two tag-200
                // entries.
                if (pc != null)
                    output.writeObject(200, pc, PlayerSettings.getSchema(), true);
            }

        }
        if (data.records != null)
        {
            for (Iterator iterator = data.records.iterator(); iterator
                    .hasNext();)
            {
                ItemEntry rc = (ItemEntry)iterator.next();
                if (rc != null)
                    output.writeObject(210, rc, ItemEntry.getSchema(), true);
            }

        }
        if (data.tags != null)
        {
            for (Iterator iterator = data.tags.iterator(); iterator.hasNext();)
            {
                BuildingStat t = (BuildingStat)iterator.next();
                if (t != null)
                    output.writeObject(220, t, BuildingStat.getSchema(), true);
            }

        }
    }
}
