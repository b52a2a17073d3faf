/*
 * Describes one battle step with five optional scalars (seq, round, morale, hp and num) and a
 * repeated list of IntTriple events. The class is also its own protostuff schema. writeTo emits
 * each set scalar, then writes each non-null event as its own field 70 through
 * IntTriple.getSchema(). mergeFrom appends decoded events to the list, creating the list only when
 * the first event arrives. Getters give 0 or an empty list for unset fields.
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

public final class BattleRecord
implements Message, Schema, Externalizable {

    public static Schema schema() { return INSTANCE; }

    /**
     * Schema singleton. Encoding and decoding use the message argument, so this instance's own
     * fields stay empty.
     */
    static final BattleRecord INSTANCE = new BattleRecord();

    private Long seq;
    private Integer round;
    private Integer morale;
    private Integer hp;
    private Integer num;
    /**
     * Holds IntTriple elements. It stays null until the first field 70 is decoded, and hasEvents
     * reports exactly that state.
     */
    private List events;

    public BattleRecord() {}

    public final Long getSeq() {
        return seq == null ? 0L : seq;
    }

    public final Integer getRound() {
        return round == null ? 0 : round;
    }

    public final Integer getMorale() {
        return morale == null ? 0 : morale;
    }

    public final Integer getHp() {
        return hp == null ? 0 : hp;
    }

    public final Integer getNum() {
        return num == null ? 0 : num;
    }

    /**
     * Tells an absent list apart from a present but empty one, which getEvents cannot do.
     */
    public final boolean hasEvents() {
        return events != null;
    }
    /**
     * When events is null, each call returns a new empty list, so items added to it are not stored
     * in the record.
     */
    public final List getEvents() {
        return events == null ? new ArrayList() : events;
    }

    public final void writeTo(Output output, Object message)
            throws IOException {
        BattleRecord msg = (BattleRecord) message;
        // seq uses 64-bit encoding. The other scalars use unsigned 32-bit encoding under 20
        // through 50.
        if (msg.seq != null)
            output.writeUInt64(10, msg.seq, false);
        if (msg.round != null)
            output.writeUInt32(20, msg.round, false);
        if (msg.morale != null)
            output.writeUInt32(30, msg.morale, false);
        if (msg.hp != null)
            output.writeUInt32(40, msg.hp, false);
        if (msg.num != null)
            output.writeUInt32(50, msg.num, false);
        // Each non-null element becomes a separate field 70 entry, written with the repeated flag
        // true. Nulls are skipped, so a list [a, null, b] encodes two entries and decodes as a
        // list of two.
        if (msg.events != null) {
            for (Iterator iterator = msg.events.iterator(); iterator.hasNext(); ) {
                IntTriple obj = (IntTriple) iterator.next();
                if (obj != null)
                    output.writeObject(70, obj, IntTriple.getSchema(), true);
            }
        }
    }

    public final void mergeFrom(Input input, Object message)
            throws IOException {
        BattleRecord msg = (BattleRecord) message;
        for (int number = input.readFieldNumber(this); ; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;

                case 10:
                    msg.seq = Long.valueOf(input.readUInt64());
                    break;

                case 20:
                    msg.round = Integer.valueOf(input.readUInt32());
                    break;

                case 30:
                    msg.morale = Integer.valueOf(input.readUInt32());
                    break;

                case 40:
                    msg.hp = Integer.valueOf(input.readUInt32());
                    break;

                case 50:
                    msg.num = Integer.valueOf(input.readUInt32());
                    break;

                // Each field 70 adds one element, so three entries on the wire give a list of
                // three. Merging into a record that already has events adds to its list rather
                // than replacing it.
                case 70:
                    if (msg.events == null)
                        msg.events = new ArrayList();
                    // Passing null to mergeObject makes the schema build a new IntTriple for this
                    // entry.
                    msg.events.add(input.mergeObject(null,
                            IntTriple.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public final boolean isInitialized(Object msg) {
        return true;
    }

    /**
     * Names are the decimal field numbers: 70 becomes "70", and getFieldNumber parses it back.
     */
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final Class typeClass() {
        return com.branelia.kingdoms2.proto.BattleRecord.class;
    }

    public final String messageName() {
        return com.branelia.kingdoms2.proto.BattleRecord.class.getSimpleName();
    }

    public final String messageFullName() {
        return com.branelia.kingdoms2.proto.BattleRecord.class.getName();
    }

    public final Schema cachedSchema() { return INSTANCE; }

    public final Object newMessage()   // BattleRecord
    {
        return new BattleRecord();
    }

    /**
     * Writes this record length-delimited, with itself as the schema. readExternal merges the same
     * form into this instance.
     */
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
