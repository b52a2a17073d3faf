/*
 * Holds an entry made of numeric fields (code, level, count, cost, duration, slot) and two strings
 * (name, description), and is its own protostuff schema through the shared INSTANCE. mergeFrom
 * reads the wire numbers 10, 20, 30, 40, 50, 70, 90 and 110, and writeTo writes the same numbers
 * for each non-null field. readExternal and writeExternal route this schema through GraphIOUtil,
 * so Java serialization and protostuff produce the same fields.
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

public final class Position implements Message<Position>, Schema<Position>, Externalizable {

    public static Schema<Position> schema() {
        return INSTANCE;
    }

    public Position() {

    }

    // getters
    public Integer getCode() {
        return code == null ? 0 : code;
    }

    public String getName() {
        // An unset string reads as "" and an unset number as 0, so the getters cannot distinguish
        // a missing value from an empty or zero one.
        return name == null ? "" : name;
    }

    public Integer getLevel() {
        return level == null ? 0 : level;
    }

    public Integer getCount() {
        return count == null ? 0 : count;
    }

    public Integer getCost() {
        return cost == null ? 0 : cost;
    }

    public Integer getDuration() {
        return duration == null ? 0 : duration;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public Integer getSlot() {
        return slot == null ? 0 : slot;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Position> cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public Position newMessage() {
        return new Position();
    }

    public Class<Position> typeClass() {
        return Position.class;
    }

    public String messageName() {
        return Position.class.getSimpleName();
    }

    public String messageFullName() {
        return Position.class.getName();
    }

    public boolean isInitialized(Position message) {
        return true;
    }

    public void mergeFrom(Input input, Position message) throws IOException {
        // The loop ends when readFieldNumber returns 0. Any number outside the eight known ones,
        // such as 60 or 80, goes to handleUnknownField and leaves every field of this object
        // unchanged.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    message.code = input.readUInt32();
                    break;
                case 20:
                    // Fields 20 and 90 are read as strings. All the others are read as unsigned
                    // 32-bit values into Integer.
                    message.name = input.readString();
                    break;
                case 30:
                    message.level = input.readUInt32();
                    break;
                case 40:
                    message.count = input.readUInt32();
                    break;
                case 50:
                    message.cost = input.readUInt32();
                    break;
                case 70:
                    message.duration = input.readUInt32();
                    break;
                case 90:
                    message.description = input.readString();
                    break;
                case 110:
                    message.slot = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Position message) throws IOException {
        // Only non-null fields are written. A Position with just name set therefore produces a
        // single field, 20, and after reading it back every numeric getter returns 0.
        if (message.code != null)
            output.writeUInt32(10, message.code, false);
        if (message.name != null)
            output.writeString(20, message.name, false);
        if (message.level != null)
            output.writeUInt32(30, message.level, false);
        if (message.count != null)
            output.writeUInt32(40, message.count, false);
        if (message.cost != null)
            output.writeUInt32(50, message.cost, false);
        if (message.duration != null)
            output.writeUInt32(70, message.duration, false);
        if (message.description != null)
            output.writeString(90, message.description, false);
        if (message.slot != null)
            output.writeUInt32(110, message.slot, false);
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    /**
     * Integer.parseInt reverses getFieldName, so "110" gives 110, and a name that is not numeric
     * throws NumberFormatException.
     */
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    static final Position INSTANCE = new Position();
    private Integer code;
    private String name;
    private Integer level;
    private Integer count;
    private Integer cost;
    private Integer duration;
    private String description;
    private Integer slot;
}
