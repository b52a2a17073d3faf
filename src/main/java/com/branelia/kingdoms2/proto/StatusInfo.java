/*
 * Holds four unsigned 64-bit values (created, updated, expires, score), three unsigned 32-bit
 * values (flags, level, rank), a nested ProgressResponse and a nested GroupMessage owner, as a
 * protostuff message that is its own schema. mergeFrom reads tags 10 through 100 until tag 0,
 * overwriting scalars and merging nested objects into existing ones. writeTo emits the set fields
 * in ascending tag order. Getters substitute 0 or a new object when a field is unset, and has
 * methods for flags, level, rank, detail and owner report whether the field is present.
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

/**
 * 状态信息
 */
public final class StatusInfo implements Message, Schema, Externalizable
{

    /**
     * This schema instance is returned by getSchema and cachedSchema; its schema methods act only
     * on the message argument they receive.
     */
    static final StatusInfo DEFAULT = new StatusInfo();

    public static Schema getSchema()
    {
        return DEFAULT;
    }

    // fields

    private Long created;
    private Long updated;
    private Long expires;
    private Integer flags;
    private Integer level;
    private Long score;
    private Integer rank;
    private ProgressResponse detail;
    /**
     * Tag 100. Tag 90 is not used by this message, so an incoming tag 90 falls to the default
     * branch of mergeFrom.
     */
    private GroupMessage owner;

    // getters and setters

    public Long getCreated()
    {
        return created == null ? 0L : created.longValue();
    }

    public Long getUpdated()
    {
        return updated == null ? 0L : updated.longValue();
    }

    public Long getExpires()
    {
        return expires == null ? 0L : expires.longValue();
    }

    public boolean hasFlags()
    {
        // Distinguishes flags that were never sent from flags sent as 0; getFlags reports 0 in
        // both cases.
        return flags != null;
    }

    public Integer getFlags()
    {
        return flags == null ? 0 : flags.intValue();
    }

    public boolean hasLevel()
    {
        return level != null;
    }

    public Integer getLevel()
    {
        return level == null ? 0 : level.intValue();
    }

    
    public Long getScore()
    {
        return score == null ? 0L : score.longValue();
    }

    public boolean hasRank()
    {
        return rank != null;
    }

    public Integer getRank()
    {
        return rank == null ? 0 : rank.intValue();
    }

    public boolean hasDetail()
    {
        return detail != null;
    }

    public ProgressResponse getDetail()
    {
        // When detail is unset, a fresh ProgressResponse is returned and not stored, so edits to
        // it never reach writeTo.
        return detail == null ? new ProgressResponse() : detail;
    }

    public boolean hasOwner()
    {
        return owner != null;
    }

    public GroupMessage getOwner()
    {
        return owner == null ? new GroupMessage() : owner;
    }

    // schema methods

    public Schema cachedSchema()
    {
        return DEFAULT;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * No field is required, so every message is reported complete.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        StatusInfo info = (StatusInfo)message;
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;

                case 10:
                    info.created = Long.valueOf(input.readUInt64());
                    break;

                case 20:
                    info.updated = Long.valueOf(input.readUInt64());
                    break;

                case 30:
                    info.expires = Long.valueOf(input.readUInt64());
                    break;

                case 40:
                    // A wire value above 2147483647 does not fit the signed int and is stored as a
                    // negative number.
                    info.flags = Integer.valueOf(input.readUInt32());
                    break;

                case 50:
                    info.level = Integer.valueOf(input.readUInt32());
                    break;

                case 60:
                    info.score = Long.valueOf(input.readUInt64());
                    break;

                case 70:
                    info.rank = Integer.valueOf(input.readUInt32());
                    break;

                case 80:
                    // Merging into the current detail lets several tag-80 entries build up a
                    // single ProgressResponse.
                    info.detail = input.mergeObject(
                            info.detail, ProgressResponse.getSchema());
                    break;

                case 100:
                    info.owner = input.mergeObject(info.owner,
                            GroupMessage.getSchema());
                    break;

                default:
                    // Unrecognised tags, including 90, are passed to the input and not kept.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return StatusInfo.class.getName();
    }

    public final String messageName()
    {
        return StatusInfo.class.getSimpleName();
    }

    public final Object newMessage()
    {
        return new StatusInfo();
    }

    public final void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    public final Class typeClass()
    {
        return StatusInfo.class;
    }

    public final void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        StatusInfo info = (StatusInfo)message;
        // Fields are written only when set, so a StatusInfo holding only level = 5 encodes as a
        // single tag-50 entry.
        if (info.created != null)
            output.writeUInt64(10, info.created.longValue(), false);

        if (info.updated != null)
            output.writeUInt64(20, info.updated.longValue(), false);

        if (info.expires != null)
            output.writeUInt64(30, info.expires.longValue(), false);

        if (info.flags != null)
            output.writeUInt32(40, info.flags.intValue(), false);

        if (info.level != null)
            output.writeUInt32(50, info.level.intValue(), false);

        if (info.score != null)
            output.writeUInt64(60, info.score.longValue(), false);

        if (info.rank != null)
            output.writeUInt32(70, info.rank.intValue(), false);

        if (info.detail != null)
            output.writeObject(80, info.detail, ProgressResponse.getSchema(),
                    false);

        if (info.owner != null)
            output.writeObject(100, info.owner, GroupMessage.getSchema(), false);
    }
}
