/*
 * Stores a set of signed 32-bit values, two strings, a repeated list of BuildingItem objects and
 * four unsigned 32-bit values, and serializes them with protostuff. The class doubles as its own
 * schema. mergeFrom reads tags until field 0 and assigns the matching field on the target message.
 * writeTo writes every non-null field in ascending field-number order, with the BuildingItem list
 * placed between field 130 and field 280. Java serialization goes through GraphIOUtil, with this
 * object as both message and schema.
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

public final class PlayerInfo2 implements Message, Schema, Externalizable
{

    public static Schema schema()
    {
        return instance;
    }

    /**
     * Shared schema returned by schema() and cachedSchema(). mergeFrom and writeTo act only on
     * their message argument, so this instance's own fields do not enter into them.
     */
    static final PlayerInfo2 instance = new PlayerInfo2();

    /**
     * Fields from hp through capacity, except name and title, use signed int32 on the wire. power,
     * exp, stars and rank use uint32, so a maintainer adding a field must pick the matching read
     * and write pair.
     */
    private Integer hp;
    private Integer attack;
    private Integer defense;
    private Integer speed;
    private Integer crit;
    private Integer dodge;
    private Integer morale;
    private Integer luck;
    private String name;
    private Integer cost;
    private Integer upkeep;
    private Integer capacity;
    private String title;
    private List skills;
    private Integer power;
    private Integer exp;
    private Integer stars;
    private Integer rank;

    /**
     * Public no-argument constructor needed by Externalizable and by newMessage. Every field
     * starts null.
     */
    public PlayerInfo2()
    {

    }

    // getters

    // hp

    public Integer getHp()
    {
        // A null hp reads as 0. Because writeTo skips only null, a value explicitly set to 0 is
        // still sent.
        return hp == null ? 0 : hp;
    }

    // attack

    public Integer getAttack()
    {
        return attack == null ? 0 : attack;
    }

    // defense

    public Integer getDefense()
    {
        return defense == null ? 0 : defense;
    }

    // speed

    public Integer getSpeed()
    {
        return speed == null ? 0 : speed;
    }

    // crit

    public Integer getCrit()
    {
        return crit == null ? 0 : crit;
    }

    // dodge

    public Integer getDodge()
    {
        return dodge == null ? 0 : dodge;
    }

    // name

    public String getName()
    {
        // An absent name reads as the empty string, so a missing name and an empty one look the
        // same to callers.
        return name == null ? "" : name;
    }

    // title

    public String getTitle()
    {
        return title == null ? "" : title;
    }

    // skills

    public List getSkills()
    {
        // When no skills were read, each call returns a new empty list that the message does not
        // keep. Adding to it has no effect on what writeTo sends.
        return skills == null ? new ArrayList() : skills;
    }

    // power

    public Integer getPower()
    {
        return power == null ? 0 : power;
    }

    // exp

    public Integer getExp()
    {
        return exp == null ? 0 : exp;
    }

    // stars

    public Integer getStars()
    {
        return stars == null ? 0 : stars;
    }

    // rank

    public Integer getRank()
    {
        return rank == null ? 0 : rank;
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
        return new PlayerInfo2();
    }

    public String messageName()
    {
        return PlayerInfo2.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PlayerInfo2.class.getName();
    }

    public Class typeClass()
    {
        return PlayerInfo2.class;
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException
    {
        PlayerInfo2 result = (PlayerInfo2) message;

        int number;
        while (true)
        {
            // Field 0 marks the end of the message. A scalar that appears twice keeps the last
            // value read.
            switch (number = input.readFieldNumber(this))
            {
                case 0:
                    return;
                case 10:
                    // readInt32 keeps the sign, so a negative hp such as -5 reads back as -5, not
                    // as a large unsigned number.
                    result.hp = input.readInt32();
                    break;
                case 20:
                    result.attack = input.readInt32();
                    break;
                case 30:
                    result.defense = input.readInt32();
                    break;
                case 40:
                    result.speed = input.readInt32();
                    break;
                case 50:
                    result.crit = input.readInt32();
                    break;
                case 60:
                    result.dodge = input.readInt32();
                    break;
                case 70:
                    result.morale = input.readInt32();
                    break;
                case 80:
                    result.luck = input.readInt32();
                    break;
                case 90:
                    // Strings are read whole. A second occurrence of field 90 replaces the first
                    // name rather than appending to it.
                    result.name = input.readString();
                    break;
                case 100:
                    result.cost = input.readInt32();
                    break;
                case 110:
                    result.upkeep = input.readInt32();
                    break;
                case 120:
                    result.capacity = input.readInt32();
                    break;
                case 130:
                    result.title = input.readString();
                    break;
                case 140:
                    // The skills list is created on the first field 140 only. Each occurrence
                    // appends one BuildingItem built from a null start value, preserving wire
                    // order.
                    if (result.skills == null)
                        result.skills = new ArrayList();

                    result.skills.add(input.mergeObject(null, BuildingItem.getSchema()));
                    break;
                case 280:
                    // readUInt32 returns an int, so a wire value above Integer.MAX_VALUE, for
                    // example 4294967295, comes back as -1.
                    result.power = input.readUInt32();
                    break;
                case 290:
                    result.exp = input.readUInt32();
                    break;
                case 300:
                    result.stars = input.readUInt32();
                    break;
                case 310:
                    result.rank = input.readUInt32();
                    break;
                default:
                    // Unknown field numbers are passed to the input's handler. Nothing in this
                    // class stores them.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException
    {
        PlayerInfo2 message2 = (PlayerInfo2) message;

        // Each scalar is written only when non-null, with the repeated flag false because it
        // occurs once.
        if (message2.hp != null)
            output.writeInt32(10, message2.hp, false);

        if (message2.attack != null)
            output.writeInt32(20, message2.attack, false);

        if (message2.defense != null)
            output.writeInt32(30, message2.defense, false);

        if (message2.speed != null)
            output.writeInt32(40, message2.speed, false);

        if (message2.crit != null)
            output.writeInt32(50, message2.crit, false);

        if (message2.dodge != null)
            output.writeInt32(60, message2.dodge, false);

        if (message2.morale != null)
            output.writeInt32(70, message2.morale, false);

        if (message2.luck != null)
            output.writeInt32(80, message2.luck, false);

        if (message2.name != null)
            output.writeString(90, message2.name, false);

        if (message2.cost != null)
            output.writeInt32(100, message2.cost, false);

        if (message2.upkeep != null)
            output.writeInt32(110, message2.upkeep, false);

        if (message2.capacity != null)
            output.writeInt32(120, message2.capacity, false);

        if (message2.title != null)
            output.writeString(130, message2.title, false);

        // Each non-null BuildingItem is written as a separate field 140 with the repeated flag
        // true. Null elements are dropped, so [a, null, b] reads back as two skills.
        if (message2.skills != null)
        {
            // The unchecked cast means an element of another type throws ClassCastException while
            // iterating.
            for (BuildingItem skill : (List<BuildingItem>) message2.skills)
            {
                if (skill != null)
                {
                    output.writeObject(140, skill, BuildingItem.getSchema(), true);
                }
            }
        }
        // These four fields must use writeUInt32, matching the readUInt32 calls in mergeFrom.
        // Using writeInt32 for one side only would change how negative values travel.
        if (message2.power != null)
            output.writeUInt32(280, message2.power, false);

        if (message2.exp != null)
            output.writeUInt32(290, message2.exp, false);

        if (message2.stars != null)
            output.writeUInt32(300, message2.stars, false);

        if (message2.rank != null)
            output.writeUInt32(310, message2.rank, false);
    }

    /**
     * Field names are the decimal field numbers, for example 140 gives "140".
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }


    /**
     * Reverse of getFieldName. A non-numeric name throws NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }


}
