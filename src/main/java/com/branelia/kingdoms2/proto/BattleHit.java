/*
 * Holds one hit as four optional numbers: a 64-bit time and three 32-bit counts, hits, crit and
 * damage. The class is also its own protostuff schema. writeTo emits each set field under 10, 20,
 * 30 or 40, and mergeFrom reads them back until field 0. Getters return 0 for unset fields, and
 * Java serialization reuses the same schema through writeExternal and readExternal.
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

public final class BattleHit
implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final BattleHit INSTANCE = new BattleHit();

    /**
     * time is written with writeUInt64 and read back into a Long. The other three fields use
     * unsigned 32-bit encoding.
     */
    private Long time;
    private Integer hits;
    private Integer crit;
    private Integer damage;

    public BattleHit() {}

    /**
     * Unset reads as 0L, the same as a time that was sent as 0.
     */
    public final Long getTime() {
        return time == null ? 0L : time;
    }

    public final Integer getHits() {
        return hits == null ? 0 : hits;
    }

    public final Integer getDamage() {
        return damage == null ? 0 : damage;
    }

    public final void writeTo(Output output, Object message)
            throws IOException {
        BattleHit msg = (BattleHit) message;
        // Fields go out in number order and only when non-null, so a hit with only damage set
        // encodes just field 40.
        if (msg.time != null)
            output.writeUInt64(10, msg.time, false);
        if (msg.hits != null)
            output.writeUInt32(20, msg.hits, false);
        if (msg.crit != null)
            output.writeUInt32(30, msg.crit, false);
        if (msg.damage != null)
            output.writeUInt32(40, msg.damage, false);
    }

    public final void mergeFrom(Input input, Object message)
            throws IOException {
        BattleHit msg = (BattleHit) message;
        // Merges into msg: fields absent from the input keep their old values, and the loop stops
        // when readFieldNumber returns 0.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
            switch(number) {
                case 0:
                    return;

                case 10:
                    msg.time = Long.valueOf(input.readUInt64());
                    break;

                case 20:
                    msg.hits = Integer.valueOf(input.readUInt32());
                    break;

                case 30:
                    msg.crit = Integer.valueOf(input.readUInt32());
                    break;

                case 40:
                    msg.damage = Integer.valueOf(input.readUInt32());
                    break;

                // Unrecognised field numbers are passed to handleUnknownField so the rest of the
                // message still decodes.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
    }

    public final boolean isInitialized(Object msg) {
        return true;
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final Class typeClass() {
        return com.branelia.kingdoms2.proto.BattleHit.class;
    }

    public final String messageName() {
        return com.branelia.kingdoms2.proto.BattleHit.class.getSimpleName();
    }

    public final String messageFullName() {
        return com.branelia.kingdoms2.proto.BattleHit.class.getName();
    }

    public final Schema cachedSchema() { return INSTANCE; }

    public final Object newMessage()   // BattleHit
    {
        return new BattleHit();
    }

    /**
     * Length-delimited form, with this instance as both message and schema. readExternal reverses
     * it.
     */
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
