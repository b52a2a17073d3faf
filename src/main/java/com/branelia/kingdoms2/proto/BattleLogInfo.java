/*
 * A protostuff message for one battle log entry that also serves as its own schema. mergeFrom
 * fills a given instance from an Input, writeTo writes the fields that are set, and the getters
 * replace unset values with defaults. Fields are boxed so that null can mean not present, which is
 * what lets writeTo skip them. The Externalizable methods pass through GraphIOUtil with this same
 * schema, so Java serialization uses the same field layout.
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

/**
 * One battle log entry: type on field 10, time in seconds on field 20, title on field 30 with its
 * repeated arguments on field 40, description on field 50 with its repeated arguments on field 60,
 * the battle report id on field 70; a great battle (type 4) also has the attacker's and defender's
 * user ids (80, 90), factions (100, 110) and troop counts (120, 130), the result (140, 1 when the
 * attacker won) and the tile id (150). Serves as its own schema.
 */
public final class BattleLogInfo implements Message, Schema, Externalizable
{
    /**
     * Shared schema instance returned by getSchema and cachedSchema; it is not used to hold data.
     */
    static final BattleLogInfo SCHEMA = new BattleLogInfo();

    /**
     * Every field starts as null, meaning not received; the getters map null to a default, except
     * for the two factions.
     */
    private Integer type;
    private Long time;
    private String title;
    /**
     * mergeFrom creates this list when the first argument arrives, so it stays null when no
     * argument was received.
     */
    private List<String> titleArgs;
    private String desc;
    /**
     * Built the same way as titleArgs, from field 60.
     */
    private List<String> descArgs;
    private Long id;
    private Integer attackerId;
    private Integer defenderId;
    private String attackerFaction;
    private String defenderFaction;
    private Integer attackerTroops;
    private Integer defenderTroops;
    private Integer result;
    private Long tileId;

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    // Unset numbers read as 0, unset texts as "" and unset argument lists as a new empty list.

    public final Integer getType()
    {
        // Because unset maps to 0, a caller cannot tell an absent type from a received 0; the same
        // holds for the other numeric getters.
        return type == null ? 0 : type;
    }

    public final Long getTime()
    {
        return time == null ? 0L : time;
    }

    public final String getTitle()
    {
        return title == null ? "" : title;
    }

    public final List<String> getTitleArgs()
    {
        // A missing list yields a new empty list on every call, so adding to that list changes
        // nothing in the message; a received list is returned as is.
        return titleArgs == null ? new ArrayList<String>() : titleArgs;
    }

    public final String getDesc()
    {
        return desc == null ? "" : desc;
    }

    public final List<String> getDescArgs()
    {
        // Same rule as getTitleArgs: only a received list is shared with the caller.
        return descArgs == null ? new ArrayList<String>() : descArgs;
    }

    public final Long getId()
    {
        return id == null ? 0L : id;
    }

    public final Integer getAttackerId()
    {
        return attackerId == null ? 0 : attackerId;
    }

    public final Integer getDefenderId()
    {
        return defenderId == null ? 0 : defenderId;
    }

    /**
     * Null when the side has no faction, unlike the other texts.
     */
    public final String getAttackerFaction()
    {
        return attackerFaction;
    }

    public final String getDefenderFaction()
    {
        // Also returns the raw field, so callers must handle null.
        return defenderFaction;
    }

    public final Integer getAttackerTroops()
    {
        return attackerTroops == null ? 0 : attackerTroops;
    }

    public final Integer getDefenderTroops()
    {
        return defenderTroops == null ? 0 : defenderTroops;
    }

    public final Integer getResult()
    {
        return result == null ? 0 : result;
    }

    public final Long getTileId()
    {
        return tileId == null ? 0L : tileId;
    }

    public final Schema cachedSchema()
    {
        // Returns the shared SCHEMA; Request.writeMessage passes whatever cachedSchema gives to
        // ProtobufIOUtil.
        return SCHEMA;
    }

    public final String getFieldName(int number)
    {
        // Field names are just the decimal field numbers, so getFieldName(40) gives "40".
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        // The inverse of getFieldName: parseInt throws NumberFormatException for a name that is
        // not a number.
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message)
    {
        // No field is required, so any message, even an empty one, counts as initialized.
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        // The cast requires a BattleLogInfo. This object acts only as the schema, and the values
        // go into msg, which may be a different instance.
        BattleLogInfo msg = (BattleLogInfo)message;
        int number;
        // Field number 0 marks the end of the message; each argument field appends one argument.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch (number)
            {
                case 10:
                    // readUInt32 yields a Java int, so an unsigned value above Integer.MAX_VALUE
                    // arrives as a negative number.
                    msg.type = input.readUInt32();
                    break;
                case 20:
                    // Likewise, a uint64 value arrives in a signed long.
                    msg.time = input.readUInt64();
                    break;
                case 30:
                    // If a single-valued field appears twice, the last value read wins.
                    msg.title = input.readString();
                    break;
                case 40:
                    if (msg.titleArgs == null)
                        msg.titleArgs = new ArrayList<String>();
                    // Each occurrence of field 40 appends one argument, so argument order follows
                    // wire order; for example, 40 "a" followed by 40 "b" gives [a, b].
                    msg.titleArgs.add(input.readString());
                    break;
                case 50:
                    msg.desc = input.readString();
                    break;
                case 60:
                    if (msg.descArgs == null)
                        msg.descArgs = new ArrayList<String>();
                    msg.descArgs.add(input.readString());
                    break;
                case 70:
                    msg.id = input.readUInt64();
                    break;
                case 80:
                    msg.attackerId = input.readUInt32();
                    break;
                case 90:
                    msg.defenderId = input.readUInt32();
                    break;
                case 100:
                    msg.attackerFaction = input.readString();
                    break;
                case 110:
                    msg.defenderFaction = input.readString();
                    break;
                case 120:
                    msg.attackerTroops = input.readUInt32();
                    break;
                case 130:
                    msg.defenderTroops = input.readUInt32();
                    break;
                case 140:
                    msg.result = input.readUInt32();
                    break;
                case 150:
                    msg.tileId = input.readUInt64();
                    break;
                default:
                    // Unknown field numbers are passed to the input's handler.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName()
    {
        return BattleLogInfo.class.getName();
    }

    public final String messageName()
    {
        return BattleLogInfo.class.getSimpleName();
    }

    public final Object newMessage()
    {
        // Creates a fresh, empty instance for protostuff to fill, so SCHEMA is never handed out as
        // data.
        return new BattleLogInfo();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited encoding into this instance: scalars that are already set are
        // overwritten, and received arguments are appended to any existing lists.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final Class typeClass()
    {
        return BattleLogInfo.class;
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this instance length-delimited with the same schema, so readExternal can read it
        // back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        // Fields are written in ascending field-number order, the order mergeFrom lists them in,
        // although mergeFrom accepts them in any order.
        BattleLogInfo msg = (BattleLogInfo)message;
        // Null fields and null arguments are not written.
        if (msg.type != null)
            output.writeUInt32(10, msg.type, false);
        if (msg.time != null)
            output.writeUInt64(20, msg.time, false);
        if (msg.title != null)
            output.writeString(30, msg.title, false);
        if (msg.titleArgs != null)
        {
            // An empty list writes nothing, so after a round trip it reads back as null and
            // getTitleArgs returns a new empty list.
            for (String arg : msg.titleArgs)
            {
                if (arg != null)
                    output.writeString(40, arg, true);
            }
        }
        if (msg.desc != null)
            output.writeString(50, msg.desc, false);
        if (msg.descArgs != null)
        {
            for (String arg : msg.descArgs)
            {
                if (arg != null)
                    output.writeString(60, arg, true);
            }
        }
        if (msg.id != null)
            output.writeUInt64(70, msg.id, false);
        if (msg.attackerId != null)
            output.writeUInt32(80, msg.attackerId, false);
        if (msg.defenderId != null)
            output.writeUInt32(90, msg.defenderId, false);
        // A faction is written only when set, so a null faction stays null on the reading side,
        // and getAttackerFaction passes that null through.
        if (msg.attackerFaction != null)
            output.writeString(100, msg.attackerFaction, false);
        if (msg.defenderFaction != null)
            output.writeString(110, msg.defenderFaction, false);
        if (msg.attackerTroops != null)
            output.writeUInt32(120, msg.attackerTroops, false);
        if (msg.defenderTroops != null)
            output.writeUInt32(130, msg.defenderTroops, false);
        if (msg.result != null)
            output.writeUInt32(140, msg.result, false);
        if (msg.tileId != null)
            output.writeUInt64(150, msg.tileId, false);
    }
}
