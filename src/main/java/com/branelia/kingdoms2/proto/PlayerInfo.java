/*
 * Converts a player snapshot to and from the protostuff wire: scalar stats at fields 10 to 130,
 * repeated sub-message lists at fields 150 to 290, and single header and footer messages at 250
 * and 260. The class is its own schema. mergeFrom fills a target message one tagged field at a
 * time, and writeTo emits only the fields that are set, in ascending number order. Getters hide
 * unset values behind 0 or empty defaults, and the has methods report whether a field is really
 * present. Java serialization reuses the same mergeFrom and writeTo through GraphIOUtil.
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

public final class PlayerInfo implements Message, Schema, Externalizable
{

    public static Schema getSchema()
    {
        return schema;
    }

    /**
     * Shared schema instance; mergeFrom and writeTo work on their message argument and never set
     * this object's own fields.
     */
    static final PlayerInfo schema = new PlayerInfo();

    /**
     * Every field is nullable, and null means absent on the wire, so writeTo skips it. mergeFrom
     * creates each list only when the first matching element arrives.
     */
    private ProfileMessage footer;
    private List<BattleSide> mails;
    private List<StatusMessage> armies;
    private List<DetailEnvelope> friends;
    private List<ThreeCounterMessage> events;
    private List<StatusInfo2> heroes;
    private Long points;
    private List<DetailEnvelope> guests;
    private List<BattleStats> tasks;
    private ProfileMessage header;

    private Integer prestige;
    private Long exp;
    private Integer stone;
    private Integer sortOrder;
    private Integer wood;
    private List<ThreeCounterMessage> extras;
    private Long userId;
    private List<DetailEnvelope> alliances;
    private Integer status;
    private Integer vip;
    private Integer rank;
    private Integer gold;
    private Integer food;
    private List<BattleStats> buildings;
    private List<DetailEnvelope> notices;
    private Integer level;
    private List<String> logs;

    public PlayerInfo()
    {

    }

    // getters

    public final Integer getVip()
    {
        // Unset scalars read as 0 rather than null; where a has method exists, use it to tell an
        // unset field from a stored 0.
        return vip == null ? 0 : vip;
    }

    public final Integer getRank()
    {
        return rank == null ? 0 : rank;
    }

    public final boolean hasStatus()
    {
        return status != null;
    }

    public final Integer getStatus()
    {
        return status == null ? 0 : status;
    }

    public final Integer getPrestige()
    {
        return prestige == null ? 0 : prestige;
    }

    public final Integer getSortOrder()
    {
        return sortOrder == null ? 0 : sortOrder;
    }

    public final boolean hasTasks()
    {
        return tasks != null;
    }

    public final int getTaskCount()
    {
        // An unset list counts as empty here.
        return tasks == null ? 0 : tasks.size();
    }

    public final BattleStats getTask(int index)
    {
        // With an unset list this returns null for any index; with a set list an index outside 0
        // to size minus one throws IndexOutOfBoundsException.
        return tasks == null ? null : tasks.get(index);
    }

    public final boolean hasBuildings()
    {
        return buildings != null;
    }

    public final int getBuildingCount()
    {
        return buildings == null ? 0 : buildings.size();
    }

    public final BattleStats getBuilding(int index)
    {
        return buildings == null ? null : buildings.get(index);
    }

    // heroes

    public final boolean hasHeroes()
    {
        return heroes != null;
    }

    public final List<StatusInfo2> getHeroes()
    {
        // Returns a fresh empty list when unset, and that list is not stored, so adding to it
        // leaves this message unchanged. A set list is returned as is, so changes to it are
        // written by writeTo.
        return heroes == null ? new ArrayList() : heroes;
    }

    public final Long getUserId()
    {
        // The int 0 is widened to long here, so an unset id reads as 0L.
        return userId == null ? 0 : userId;
    }

    public final int getArmyCount()
    {
        return armies == null ? 0 : armies.size();
    }

    public final StatusMessage getArmy(int index)
    {
        return armies == null ? null : armies.get(index);
    }

    public final boolean hasLevel()
    {
        return level != null;
    }

    public final Integer getLevel()
    {
        return level == null ? 0 : level;
    }

    public final boolean hasGold()
    {
        return gold != null;
    }

    public final Integer getGold()
    {
        return gold == null ? 0 : gold;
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

    // points

    public final boolean hasPoints()
    {
        return points != null;
    }

    public final Long getPoints()
    {
        return points == null ? 0 : points;
    }

    // exp

    public final boolean hasExp()
    {
        return exp != null;
    }

    public final Long getExp()
    {
        return exp == null ? 0 : exp;
    }

    public final List<BattleSide> getMails()
    {
        return mails == null ? new ArrayList() : mails;
    }

    // alliances

    public final boolean hasAlliances()
    {
        return alliances != null;
    }

    public final List<DetailEnvelope> getAlliances()
    {
        return alliances == null ? new ArrayList() : alliances;
    }

    // friends

    public final boolean hasFriends()
    {
        return friends != null;
    }

    public final List<DetailEnvelope> getFriends()
    {
        return friends == null ? new ArrayList() : friends;
    }

    // guests

    public final boolean hasGuests()
    {
        return guests != null;
    }

    public final List<DetailEnvelope> getGuests()
    {
        return guests == null ? new ArrayList() : guests;
    }

    // notices

    public final boolean hasNotices()
    {
        return notices != null;
    }

    public final List<DetailEnvelope> getNotices()
    {
        return notices == null ? new ArrayList() : notices;
    }

    // header

    public final boolean hasHeader()
    {
        return header != null;
    }

    public final ProfileMessage getHeader()
    {
        // As with the other defaults, the new ProfileMessage is not stored, so hasHeader stays
        // false.
        return header == null ? new ProfileMessage() : header;
    }

    // footer

    public final boolean hasFooter()
    {
        return footer != null;
    }

    public final ProfileMessage getFooter()
    {
        return footer == null ? new ProfileMessage() : footer;
    }

    public final List<ThreeCounterMessage> getEvents()
    {
        return events == null ? new ArrayList() : events;
    }

    public final List<ThreeCounterMessage> getExtras()
    {
        return extras == null ? new ArrayList() : extras;
    }

    public final boolean hasArmies()
    {
        return armies != null;
    }

    public final List<String> getLogs()
    {
        return logs == null ? new ArrayList() : logs;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph into this instance, merging with any values
        // already set.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the same length-delimited form that readExternal expects, so the two must stay
        // paired.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        // Returns the shared instance, so every PlayerInfo serializes through the same schema
        // object.
        return schema;
    }

    // schema methods

    public final Object newMessage()
    {
        // protostuff calls this for a fresh target when a nested PlayerInfo is read with no
        // existing value.
        return new PlayerInfo();
    }

    public final Class typeClass()
    {
        return PlayerInfo.class;
    }

    public final String messageName()
    {
        // Names come from the class itself, so renaming or moving the class changes both
        // messageName and messageFullName.
        return PlayerInfo.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return PlayerInfo.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        // No fields are required, so any message, even an empty one, counts as complete.
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        PlayerInfo res = (PlayerInfo) message;
        // Each matched case continues to the next field number, and the method returns only when
        // readFieldNumber gives 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number)
            {
            case 0:
                return;
            case 10:
                // Scalars are overwritten, so when a number repeats the last value wins: gold sent
                // as 5 and then 9 leaves 9.
                res.userId = input.readUInt64();
                continue;
            case 20:
                res.level = input.readUInt32();
                continue;
            case 30:
                res.gold = input.readUInt32();
                continue;
            case 40:
                res.food = input.readUInt32();
                continue;
            case 50:
                res.wood = input.readUInt32();
                continue;
            case 60:
                res.stone = input.readUInt32();
                continue;
            case 70:
                res.points = input.readUInt64();
                continue;
            case 80:
                res.exp = input.readUInt64();
                continue;
            case 90:
                res.vip = input.readUInt32();
                continue;
            case 100:
                res.rank = input.readUInt32();
                continue;
            case 110:
                res.status = input.readUInt32();
                continue;
            case 120:
                res.prestige = input.readUInt32();
                continue;
            case 130:
                res.sortOrder = input.readUInt32();
                continue;
            case 150:
                // Each occurrence appends one new element. mergeObject gets null, so a fresh
                // BattleStats is built instead of merging into an earlier one, and three field-150
                // entries give a tasks list of size 3.
                if(res.tasks == null)
                    res.tasks = new ArrayList();
                res.tasks.add((BattleStats) input.mergeObject(null, BattleStats.schema()));
                continue;
            case 160:
                // Uses the same BattleStats schema as tasks; only field number 160 keeps the two
                // lists apart.
                if(res.buildings == null)
                    res.buildings = new ArrayList();
                res.buildings.add((BattleStats) input.mergeObject(null, BattleStats.schema()));
                continue;
            case 170:
                if(res.heroes == null)
                    res.heroes = new ArrayList();
                res.heroes.add((StatusInfo2) input.mergeObject(null, StatusInfo2.getSchema()));
                continue;
            case 180:
                if(res.armies == null)
                    res.armies = new ArrayList();
                res.armies.add((StatusMessage) input.mergeObject(null, StatusMessage.getSchema()));
                continue;
            case 200:
                if(res.mails == null)
                    res.mails = new ArrayList();
                res.mails.add((BattleSide) input.mergeObject(null, BattleSide.schema()));
                continue;
            // Fields 210 to 240 all carry DetailEnvelope entries and differ only by number, so
            // changing a number moves entries into another list.
            case 210:
                if(res.alliances == null)
                    res.alliances = new ArrayList();
                res.alliances.add((DetailEnvelope) input.mergeObject(null, DetailEnvelope.getSchema()));
                continue;
            case 220:
                if(res.friends == null)
                    res.friends = new ArrayList();
                res.friends.add((DetailEnvelope) input.mergeObject(null, DetailEnvelope.getSchema()));
                continue;
            case 230:
                if(res.guests == null)
                    res.guests = new ArrayList();
                res.guests.add((DetailEnvelope) input.mergeObject(null, DetailEnvelope.getSchema()));
                continue;
            case 240:
                if(res.notices == null)
                    res.notices = new ArrayList();
                res.notices.add((DetailEnvelope) input.mergeObject(null, DetailEnvelope.getSchema()));
                continue;
            case 250:
                // Header and footer are single messages, so a repeated occurrence merges into the
                // existing object instead of adding a second one.
                res.header = input.mergeObject(res.header, ProfileMessage.getSchema());
                continue;
            case 260:
                res.footer = input.mergeObject(res.footer, ProfileMessage.getSchema());
                continue;
            case 270:
                if(res.events == null)
                    res.events = new ArrayList();
                res.events.add((ThreeCounterMessage) input.mergeObject(null, ThreeCounterMessage.getSchema()));
                continue;
            case 280:
                if(res.extras == null)
                    res.extras = new ArrayList();
                res.extras.add((ThreeCounterMessage) input.mergeObject(null, ThreeCounterMessage.getSchema()));
                continue;
            case 290:
                if(res.logs == null)
                    res.logs = new ArrayList();
                // Logs are plain strings, one per field-290 occurrence, kept in arrival order.
                res.logs.add(input.readString());
                continue;
            }
            // Unmatched numbers go to handleUnknownField and the loop moves on to the next field.
            // These include 140, 190 and any number above 290.
            input.handleUnknownField(number, this);
        }
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        PlayerInfo res = (PlayerInfo) message;
        // Fields are written in ascending number order, but mergeFrom does not rely on that order
        // because it dispatches on each number.
        if(res.userId != null)
            output.writeUInt64(10, res.userId, false);
        if(res.level != null)
            output.writeUInt32(20, res.level, false);
        if(res.gold != null)
            output.writeUInt32(30, res.gold, false);
        if(res.food != null)
            output.writeUInt32(40, res.food, false);
        if(res.wood != null)
            output.writeUInt32(50, res.wood, false);
        if(res.stone != null)
            output.writeUInt32(60, res.stone, false);
        if(res.points != null)
            output.writeUInt64(70, res.points, false);
        if(res.exp != null)
            output.writeUInt64(80, res.exp, false);
        if(res.vip != null)
            output.writeUInt32(90, res.vip, false);
        if(res.rank != null)
            output.writeUInt32(100, res.rank, false);
        if(res.status != null)
            output.writeUInt32(110, res.status, false);
        if(res.prestige != null)
            output.writeUInt32(120, res.prestige, false);
        if(res.sortOrder != null)
            output.writeUInt32(130, res.sortOrder, false);
        // Each element becomes its own field-150 entry with the repeated flag true. Null elements
        // are skipped, so a list [a, null, b] writes two entries and reads back with size 2.
        if(res.tasks != null)
        {
            for(BattleStats tasks : res.tasks)
            {
                if(tasks != null)
                    output.writeObject(150, tasks, BattleStats.schema(), true);
            }

        }
        if(res.buildings != null)
        {
            for(BattleStats buildings : res.buildings)
            {
                if(buildings != null)
                    output.writeObject(160, buildings, BattleStats.schema(), true);
            }

        }
        if(res.heroes != null)
        {
            for(StatusInfo2 heroes : res.heroes)
            {
                if(heroes != null)
                    output.writeObject(170, heroes, StatusInfo2.getSchema(), true);
            }

        }
        if(res.armies != null)
        {
            for(StatusMessage armies : res.armies)
            {
                if(armies != null)
                    output.writeObject(180, armies, StatusMessage.getSchema(), true);
            }

        }
        if(res.mails != null)
        {
            for(BattleSide mails : res.mails)
            {
                if(mails != null)
                    output.writeObject(200, mails, BattleSide.schema(), true);
            }

        }
        if(res.alliances != null)
        {
            for(DetailEnvelope alliances : res.alliances)
            {
                if(alliances != null)
                    output.writeObject(210, alliances, DetailEnvelope.getSchema(), true);
            }

        }
        if(res.friends != null)
        {
            for(DetailEnvelope friends : res.friends)
            {
                if(friends != null)
                    output.writeObject(220, friends, DetailEnvelope.getSchema(), true);
            }

        }
        if(res.guests != null)
        {
            for(DetailEnvelope guests : res.guests)
            {
                if(guests != null)
                    output.writeObject(230, guests, DetailEnvelope.getSchema(), true);
            }

        }
        if(res.notices != null)
        {
            for(DetailEnvelope notices : res.notices)
            {
                if(notices != null)
                    output.writeObject(240, notices, DetailEnvelope.getSchema(), true);
            }

        }
        // Written with the repeated flag false because header is one message, which matches the
        // merge in mergeFrom.
        if(res.header != null)
            output.writeObject(250, res.header, ProfileMessage.getSchema(), false);
        if(res.footer != null)
            output.writeObject(260, res.footer, ProfileMessage.getSchema(), false);
        if(res.events != null)
        {
            for(ThreeCounterMessage events : res.events)
            {
                if(events != null)
                    output.writeObject(270, events, ThreeCounterMessage.getSchema(), true);
            }

        }
        if(res.extras != null)
        {
            for(ThreeCounterMessage extras : res.extras)
            {
                if(extras != null)
                    output.writeObject(280, extras, ThreeCounterMessage.getSchema(), true);
            }

        }
        // An empty list writes no entries, so it reads back as null like an unset list. This holds
        // for every list field, and it turns hasTasks and similar checks from true to false after
        // a round trip.
        if(res.logs != null)
        {
            for(String logs : res.logs)
            {
                if(logs != null)
                    output.writeString(290, logs, true);
            }

        }
    }

    public final String getFieldName(int number)
    {
        // Field names are the decimal numbers as text, so getFieldNumber("150") gives 150 and a
        // non-numeric name throws NumberFormatException.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
