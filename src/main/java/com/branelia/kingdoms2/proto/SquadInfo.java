/*
 * Bundles a numeric id with five nested messages and serves as its own protostuff schema.
 * mergeFrom reads the id and merges each nested field into whatever that field already holds, and
 * writeTo sends only the fields that are set. The getters hide nulls behind 0 or a fresh empty
 * message. Other messages can nest it through the static getSchema, and Java serialization reuses
 * the same pair via GraphIOUtil.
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
 * A guild's rich info: id on field 10, rank on 20, the guild detail on 30, the member list on 40,
 * the reserve list on 50 and the extra list on 60. Serves as its own schema.
 */
public final class SquadInfo implements Message, Schema, Externalizable
{
    /**
     * Shared schema instance returned by getSchema and cachedSchema; it is not used to hold data.
     */
    static final SquadInfo SCHEMA = new SquadInfo();

    /**
     * Each field stays null until mergeFrom sets it; a null field is kept off the wire, and its
     * has method, where one exists, returns false.
     */
    private Integer id;
    private PlayerDetail rank;
    private GuildDetailWrapper hero;
    private CityListResponse ids;
    private ItemListPayload reserveIds;
    private ExtraListPayload extraIds;

    /**
     * Static handle to the schema, for other messages that nest this one or write it directly.
     */
    public static Schema getSchema()
    {
        return SCHEMA;
    }

    public final Integer getId()
    {
        // An unset id reads as 0.
        return id == null ? 0 : id;
    }

    /**
     * Each getter below returns a new empty message when its field is unset; it is not stored, so
     * the has methods tell absent from empty.
     */
    public final PlayerDetail getRank()
    {
        // rank has no has method, so callers see an absent rank and an empty one alike.
        return rank == null ? new PlayerDetail() : rank;
    }

    public final boolean hasHero()
    {
        return hero != null;
    }

    public final GuildDetailWrapper getHero()
    {
        return hero == null ? new GuildDetailWrapper() : hero;
    }

    public final boolean hasIds()
    {
        return ids != null;
    }

    public final CityListResponse getIds()
    {
        return ids == null ? new CityListResponse() : ids;
    }

    public final boolean hasReserveIds()
    {
        return reserveIds != null;
    }

    public final ItemListPayload getReserveIds()
    {
        return reserveIds == null ? new ItemListPayload() : reserveIds;
    }

    public final boolean hasExtraIds()
    {
        return extraIds != null;
    }

    public final ExtraListPayload getExtraIds()
    {
        return extraIds == null ? new ExtraListPayload() : extraIds;
    }

    public final Schema cachedSchema()
    {
        return SCHEMA;
    }

    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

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
        SquadInfo msg = (SquadInfo)message;
        int number;
        // Field number 0 marks the end of the message; a repeated nested field merges into the
        // value already read.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    // An id above 2147483647 on the wire arrives as a negative int.
                    msg.id = input.readUInt32();
                    break;
                case 20:
                    // Passing the current value merges a second field-20 record into the first, so
                    // fields set only in the first survive; on the first record the value is null
                    // and a new message is built.
                    msg.rank = input.mergeObject(msg.rank, PlayerDetail.getSchema());
                    break;
                case 30:
                    msg.hero = input.mergeObject(msg.hero, GuildDetailWrapper.getSchema());
                    break;
                case 40:
                    msg.ids = input.mergeObject(msg.ids, CityListResponse.getSchema());
                    break;
                case 50:
                    // Fields 50 and 60 take their schema from _DEFAULT_INSTANCE rather than
                    // getSchema; writeTo passes the same objects, so reading and writing stay
                    // matched.
                    msg.reserveIds = input.mergeObject(msg.reserveIds, ItemListPayload._DEFAULT_INSTANCE);
                    break;
                case 60:
                    msg.extraIds = input.mergeObject(msg.extraIds, ExtraListPayload._DEFAULT_INSTANCE);
                    break;
                default:
                    // Unknown field numbers are passed to the input's handler.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return SquadInfo.class.getName();
    }

    public final String messageName()
    {
        return SquadInfo.class.getSimpleName();
    }

    public final Object newMessage()
    {
        // Fresh message with every field null, for the codec to fill.
        return new SquadInfo();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the stream into this object, so a nested field that is already set is merged
        // into, not replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return SquadInfo.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        SquadInfo msg = (SquadInfo)message;
        // Null fields are not written, so they read back as absent.
        if (msg.id != null)
            output.writeUInt32(10, msg.id, false);
        // Nested messages are written with their schemas and the false flag, as single fields; an
        // empty but present nested message is still written, so the reader's has method returns
        // true.
        if (msg.rank != null)
            output.writeObject(20, msg.rank, PlayerDetail.getSchema(), false);
        if (msg.hero != null)
            output.writeObject(30, msg.hero, GuildDetailWrapper.getSchema(), false);
        if (msg.ids != null)
            output.writeObject(40, msg.ids, CityListResponse.getSchema(), false);
        if (msg.reserveIds != null)
            output.writeObject(50, msg.reserveIds, ItemListPayload._DEFAULT_INSTANCE, false);
        if (msg.extraIds != null)
            output.writeObject(60, msg.extraIds, ExtraListPayload._DEFAULT_INSTANCE, false);
    }
}
