/*
 * Holds one record of eighteen optional fields and also acts as its own protostuff schema, so one
 * static instance supplies the read and write logic for every other instance. writeTo emits each
 * non-null field under a fixed field number, whole numbers as unsigned 32-bit values and text as
 * strings. mergeFrom reads those numbers back in any order until the input reports 0, storing each
 * value in the matching field. Java serialization goes through writeExternal and readExternal,
 * which give protostuff the same object as both message and schema. Getters report unset fields as
 * 0 or empty text, and setters return the object so calls can be chained.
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

public final class CityInfo implements Message, Schema, Externalizable {
    /**
     * Shared schema instance, created in the static initializer. Its own fields are never read
     * while it acts as a schema, because mergeFrom and writeTo work only on the object passed to
     * them.
     */
    static final CityInfo SCHEMA;
    /**
     * Boxed so that null can mean the field was never set. writeTo skips null fields, and the
     * getters report them as 0 or empty text.
     */
    private Integer level;
    private String name;
    private Integer cost;
    private Integer time;
    private Integer power;
    private Integer food;
    private Integer wood;
    private Integer stone;
    private String desc;
    private String icon;
    /**
     * rank, score, extra, flag and alias are read and written by the schema methods like the other
     * fields, but no getter or setter for them appears here.
     */
    private Integer rank;
    private Integer score;
    private Integer slot;
    private String tip;
    private String extra;
    private Integer flag;
    private String alias;
    private String note;

    public static Schema getSchema() {
        return SCHEMA;
    }

    /**
     * Returns 0 when cost is unset, so callers cannot tell an unset cost from an explicit 0. Every
     * numeric getter below follows the same pattern.
     */
    public final Integer getCost() {
        return this.cost == null ? 0 : this.cost;
    }

    /**
     * Unset text comes back as the empty string and never as null. Every String getter below does
     * the same.
     */
    public final String getDesc() {
        return this.desc == null ? "" : this.desc;
    }

    public final Integer getFood() {
        return this.food == null ? 0 : this.food;
    }

    public final String getIcon() {
        return this.icon == null ? "" : this.icon;
    }

    public final Integer getLevel() {
        return this.level == null ? 0 : this.level;
    }

    public final String getName() {
        return this.name == null ? "" : this.name;
    }

    public final String getNote() {
        return this.note == null ? "" : this.note;
    }

    public final Integer getPower() {
        return this.power == null ? 0 : this.power;
    }

    public final Integer getSlot() {
        return this.slot == null ? 0 : this.slot;
    }

    public final Integer getStone() {
        return this.stone == null ? 0 : this.stone;
    }

    public final Integer getTime() {
        return this.time == null ? 0 : this.time;
    }

    public final String getTip() {
        return this.tip == null ? "" : this.tip;
    }

    public final Integer getWood() {
        return this.wood == null ? 0 : this.wood;
    }

    @Override
    public final Schema cachedSchema() {
        return SCHEMA;
    }

    @Override
    public final String getFieldName(int number) {
        // Field names are the decimal field numbers, so field 30 is named "30".
        return Integer.toString(number);
    }

    @Override
    public final int getFieldNumber(String name) {
        // Inverse of getFieldName: "30" gives 30. A name that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message) {
        // No field is required, so any instance counts as initialized, even an empty one.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException {
        // The message must be a CityInfo. Any other type fails here with ClassCastException before
        // anything is read.
        CityInfo messageFinal = (CityInfo) message;
        // readFieldNumber returns 0 once the message has no more fields, and that is the loop's
        // only exit.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                // Each case overwrites its field, so a field that appears twice keeps the later
                // value. For example, field 10 carrying 3 and then 7 leaves level at 7.
                case 10:
                    messageFinal.level = Integer.valueOf(input.readUInt32());
                    break;
                case 20:
                    messageFinal.name = input.readString();
                    break;
                case 30:
                    messageFinal.cost = Integer.valueOf(input.readUInt32());
                    break;
                case 40:
                    messageFinal.time = Integer.valueOf(input.readUInt32());
                    break;
                case 50:
                    messageFinal.power = Integer.valueOf(input.readUInt32());
                    break;
                case 60:
                    messageFinal.food = Integer.valueOf(input.readUInt32());
                    break;
                case 70:
                    messageFinal.wood = Integer.valueOf(input.readUInt32());
                    break;
                case 80:
                    messageFinal.stone = Integer.valueOf(input.readUInt32());
                    break;
                case 90:
                    messageFinal.desc = input.readString();
                    break;
                case 100:
                    messageFinal.icon = input.readString();
                    break;
                case 110:
                    messageFinal.rank = Integer.valueOf(input.readUInt32());
                    break;
                case 120:
                    messageFinal.score = Integer.valueOf(input.readUInt32());
                    break;
                case 130:
                    messageFinal.slot = Integer.valueOf(input.readUInt32());
                    break;
                case 140:
                    messageFinal.tip = input.readString();
                    break;
                case 150:
                    messageFinal.extra = input.readString();
                    break;
                case 160:
                    messageFinal.flag = Integer.valueOf(input.readUInt32());
                    break;
                case 170:
                    messageFinal.alias = input.readString();
                    break;
                case 180:
                    messageFinal.note = input.readString();
                    break;
                default:
                    // Numbers without a case, such as 15 or 25, are handed to the input's own
                    // unknown-field handling and are not stored.
                    input.handleUnknownField(number, this);
                    break;
            }
            // Reading the next number at the end of each pass lets the switch see 0 and return
            // once the data runs out.
            number = input.readFieldNumber(this);
        }
    }

    @Override
    public final String messageFullName() {
        return CityInfo.class.getName();
    }

    @Override
    public final String messageName() {
        return CityInfo.class.getSimpleName();
    }

    @Override
    public final Object newMessage() {
        // Gives the library a fresh, empty instance to fill when it decodes a CityInfo and has no
        // target object.
        return new CityInfo();
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        // Reads a length-delimited graph-format message from the stream into this object, which
        // serves as its own schema. Fields already set stay as they are unless the incoming data
        // overwrites them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final Class typeClass() {
        return CityInfo.class;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        // Writes this object's non-null fields as a length-delimited graph-format message, the
        // layout that readExternal reads back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException {
        CityInfo messageFinal = (CityInfo) message;
        // Only non-null fields are written. An object with only level set to 5 emits a single
        // field, number 10 with value 5. The false argument marks each field as not repeated.
        if (messageFinal.level != null) {
            output.writeUInt32(10, messageFinal.level.intValue(), false);
        }
        if (messageFinal.name != null) {
            output.writeString(20, messageFinal.name, false);
        }
        if (messageFinal.cost != null) {
            output.writeUInt32(30, messageFinal.cost.intValue(), false);
        }
        if (messageFinal.time != null) {
            output.writeUInt32(40, messageFinal.time.intValue(), false);
        }
        if (messageFinal.power != null) {
            output.writeUInt32(50, messageFinal.power.intValue(), false);
        }
        if (messageFinal.food != null) {
            output.writeUInt32(60, messageFinal.food.intValue(), false);
        }
        if (messageFinal.wood != null) {
            output.writeUInt32(70, messageFinal.wood.intValue(), false);
        }
        if (messageFinal.stone != null) {
            output.writeUInt32(80, messageFinal.stone.intValue(), false);
        }
        if (messageFinal.desc != null) {
            output.writeString(90, messageFinal.desc, false);
        }
        if (messageFinal.icon != null) {
            output.writeString(100, messageFinal.icon, false);
        }
        if (messageFinal.rank != null) {
            output.writeUInt32(110, messageFinal.rank.intValue(), false);
        }
        if (messageFinal.score != null) {
            output.writeUInt32(120, messageFinal.score.intValue(), false);
        }
        if (messageFinal.slot != null) {
            output.writeUInt32(130, messageFinal.slot.intValue(), false);
        }
        if (messageFinal.tip != null) {
            output.writeString(140, messageFinal.tip, false);
        }
        if (messageFinal.extra != null) {
            output.writeString(150, messageFinal.extra, false);
        }
        if (messageFinal.flag != null) {
            output.writeUInt32(160, messageFinal.flag.intValue(), false);
        }
        if (messageFinal.alias != null) {
            output.writeString(170, messageFinal.alias, false);
        }
        if (messageFinal.note != null) {
            output.writeString(180, messageFinal.note, false);
        }
    }

    static {
        // Built once when the class loads. getSchema and cachedSchema both return this one
        // instance.
        SCHEMA = new CityInfo();
    }

    /**
     * Externalizable requires a public no-argument constructor, and newMessage also relies on it.
     */
    public CityInfo() {
    }

    /**
     * Setters return this so calls can be chained. Passing null clears the field, so writeTo
     * leaves it out.
     */
    public final CityInfo setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public final CityInfo setName(String name) {
        this.name = name;
        return this;
    }

    public final CityInfo setCost(Integer cost) {
        this.cost = cost;
        return this;
    }

    public final CityInfo setTime(Integer time) {
        this.time = time;
        return this;
    }

    public final CityInfo setPower(Integer power) {
        this.power = power;
        return this;
    }

    public final CityInfo setFood(Integer food) {
        this.food = food;
        return this;
    }

    public final CityInfo setWood(Integer wood) {
        this.wood = wood;
        return this;
    }

    public final CityInfo setStone(Integer stone) {
        this.stone = stone;
        return this;
    }

    public final CityInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public final CityInfo setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public final CityInfo setSlot(Integer slot) {
        this.slot = slot;
        return this;
    }

    public final CityInfo setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public final CityInfo setNote(String note) {
        this.note = note;
        return this;
    }
}
