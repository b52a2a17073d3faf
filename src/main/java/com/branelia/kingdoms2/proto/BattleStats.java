/*
 * Holds four optional stats (attack, defense, speed and luck), and the class also serves as the
 * protostuff schema that encodes them. writeTo emits each set stat as an unsigned 32-bit field
 * under 10, 20, 30 or 40. mergeFrom reads those numbers back until readFieldNumber returns 0 and
 * passes any other number to handleUnknownField. Getters report 0 for any stat that was never
 * decoded. writeExternal and readExternal route Java serialization through the same schema.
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

public final class BattleStats
implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Shared schema handed out by schema() and cachedSchema(). Its own fields are never filled by
     * writeTo or mergeFrom.
     */
    static final BattleStats INSTANCE = new BattleStats();

    /**
     * All four fields use unsigned 32-bit encoding on the wire.
     */
    private Integer attack;
    private Integer defense;
    private Integer speed;
    private Integer luck;

    public BattleStats() {}

    /**
     * Unset reads as 0, so an absent attack and an attack sent as 0 look the same to callers.
     */
    public final Integer getAttack() {
        return attack == null ? 0 : attack;
    }

    public final Integer getDefense() {
        return defense == null ? 0 : defense;
    }

    public final Integer getSpeed() {
        return speed == null ? 0 : speed;
    }

    public final Integer getLuck() {
        return luck == null ? 0 : luck;
    }

    public final void writeTo(Output output, Object message)
            throws IOException {
        BattleStats msg = (BattleStats) message;
        // Only non-null stats are written, so a message with just speed set encodes a single field
        // 30.
        if (msg.attack != null)
            output.writeUInt32(10, msg.attack, false);
        if (msg.defense != null)
            output.writeUInt32(20, msg.defense, false);
        if (msg.speed != null)
            output.writeUInt32(30, msg.speed, false);
        if (msg.luck != null)
            output.writeUInt32(40, msg.luck, false);
    }

    public final void mergeFrom(Input input, Object message)
            throws IOException {
        BattleStats msg = (BattleStats) message;
        // Merges into msg: a stat missing from the input keeps its previous value, and a stat
        // repeated in the input keeps the last one read.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
            switch(number) {
                case 0:
                    return;

                case 10:
                    msg.attack = Integer.valueOf(input.readUInt32());
                    break;

                case 20:
                    msg.defense = Integer.valueOf(input.readUInt32());
                    break;

                case 30:
                    msg.speed = Integer.valueOf(input.readUInt32());
                    break;

                case 40:
                    msg.luck = Integer.valueOf(input.readUInt32());
                    break;

                // Skipping unknown numbers through handleUnknownField lets input with extra fields
                // still decode.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
    }

    public final boolean isInitialized(Object msg) {
        return true;
    }

    /**
     * Names and numbers convert through their decimal text: 40 becomes "40" and back again.
     */
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final Class typeClass() {
        return com.branelia.kingdoms2.proto.BattleStats.class;
    }

    public final String messageName() {
        return com.branelia.kingdoms2.proto.BattleStats.class.getSimpleName();
    }

    public final String messageFullName() {
        return com.branelia.kingdoms2.proto.BattleStats.class.getName();
    }

    public final Schema cachedSchema() { return INSTANCE; }

    /**
     * Gives each decode a new instance with every field null, so all getters read 0 until
     * mergeFrom sets them.
     */
    public final Object newMessage()   // BattleStats
    {
        return new BattleStats();
    }

    /**
     * Writes this instance length-delimited, with itself as the schema. readExternal merges the
     * same form back into this instance.
     */
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
