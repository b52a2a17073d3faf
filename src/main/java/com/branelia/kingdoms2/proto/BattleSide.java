/*
 * Describes one side of a battle with scalar fields, two repeated lists of BattleEffect, and a
 * name. The class is also its own protostuff schema. writeTo emits set fields in number order,
 * writing each non-null list element as a separate field 30 or 40 through BattleEffect.schema().
 * mergeFrom appends decoded effects to the matching list, creating the list only when its first
 * entry appears, and it sets scalars and name directly. Getters replace unset values with 0,
 * false, an empty list or "".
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

public final class BattleSide
implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Schema singleton. writeTo and mergeFrom work only on the message argument.
     */
    static final BattleSide INSTANCE = new BattleSide();

    /**
     * Signed and unsigned encodings are mixed: power and value use int32 and keep negatives, while
     * code, count and index use unsigned 32-bit encoding.
     */
    private Integer code;
    private Boolean flag;
    private List attackers;
    private List defenders;
    private Integer count;
    private Integer power;
    private Integer index;
    private Integer value;
    private String name;

    public BattleSide() {}

    public final Integer getCode() {
        return code == null ? 0 : code;
    }

    /**
     * An unset flag reads as false, the same as a flag that was sent as false.
     */
    public final Boolean getFlag() {
        return flag == null ? false : flag;
    }

    public final boolean hasAttackers() {
        return attackers != null;
    }

    /**
     * When attackers is null, each call returns a new empty list, so additions to it are not
     * stored. hasAttackers separates the absent case from an empty list.
     */
    public final List getAttackers() {
        return attackers == null ? new ArrayList() : attackers;
    }

    /**
     * Returns null only when no attacker list was ever set. When the list exists, element 0 is
     * cast to BattleEffect, so the list must be non-empty and hold BattleEffect objects.
     */
    public final BattleEffect getFirstAttacker() {
        return attackers == null ? null : (BattleEffect) attackers.get(0);
    }

    public final boolean hasDefenders() {
        return defenders != null;
    }

    public final List getDefenders() {
        return defenders == null ? new ArrayList() : defenders;
    }

    /**
     * Follows the same rule as getFirstAttacker: null when defenders was never set, otherwise the
     * first element, which must exist.
     */
    public final BattleEffect getFirstDefender() {
        return defenders == null ? null : (BattleEffect) defenders.get(0);
    }

    public final Integer getCount() {
        return count == null ? 0 : count;
    }

    public final Integer getPower() {
        return power == null ? 0 : power;
    }

    public final Integer getIndex() {
        return index == null ? 0 : index;
    }

    public final Integer getValue() {
        return value == null ? 0 : value;
    }

    /**
     * An unset name reads as "".
     */
    public final String getName() {
        return name == null ? "" : name;
    }

    /**
     * Field order on the wire is 10 to 90; readers accept any order, but the numbers must match
     * mergeFrom.
     */
    public final void writeTo(Output output, Object message)
            throws IOException {
        BattleSide msg = (BattleSide) message;
        if (msg.code != null)
            output.writeUInt32(10, msg.code, false);
        if (msg.flag != null)
            output.writeBool(20, msg.flag, false);
        // Each non-null attacker becomes its own field 30 entry, with the repeated flag true.
        // Nulls are dropped, so [a, null] decodes back as [a].
        if (msg.attackers != null) {
            for (Iterator iterator = msg.attackers.iterator(); iterator.hasNext(); ) {
                BattleEffect obj = (BattleEffect) iterator.next();
                if (obj != null)
                    output.writeObject(30, obj,BattleEffect.schema(), true);
            }
        }
        // Defenders use the same scheme under field 40. The two lists stay apart only because
        // their numbers differ.
        if (msg.defenders != null) {
            for (Iterator iterator = msg.defenders.iterator(); iterator.hasNext(); ) {
                BattleEffect obj = (BattleEffect) iterator.next();
                if (obj != null)
                    output.writeObject(40, obj, BattleEffect.schema(), true);
            }
        }
        if (msg.count != null)
            output.writeUInt32(50, msg.count, false);
        if (msg.power != null)
            output.writeInt32(60, msg.power, false);
        if (msg.index != null)
            output.writeUInt32(70, msg.index, false);
        if (msg.value != null)
            output.writeInt32(80, msg.value, false);
        // An empty name is still written because only null is skipped. The reader then gets ""
        // back, the same value getName gives for an unset name.
        if (msg.name != null)
            output.writeString(90, msg.name, false);
    }

    public final void mergeFrom(Input input, Object message)
            throws IOException {
        BattleSide msg = (BattleSide) message;
        // Stops when readFieldNumber returns 0. Scalars are overwritten by the last value seen,
        // while list fields accumulate across the whole input.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
            switch(number) {
                case 0:
                    return;

                case 10:
                    msg.code = Integer.valueOf(input.readUInt32());
                    break;

                case 20:
                    msg.flag = Boolean.valueOf(input.readBool());
                    break;

                // Creating the list lazily keeps hasAttackers false for a side that had no field
                // 30. Merging into a side that already has attackers adds to its list.
                case 30:
                    if (msg.attackers == null)
                        msg.attackers = new ArrayList();
                    // mergeObject with null gives a new BattleEffect decoded through
                    // BattleEffect's schema.
                    msg.attackers.add(input.mergeObject(null, BattleEffect.schema()));
                    break;

                case 40:
                    if (msg.defenders == null)
                        msg.defenders = new ArrayList();
                    msg.defenders.add(input.mergeObject(null, BattleEffect.schema()));
                    break;

                case 50:
                    msg.count = Integer.valueOf(input.readUInt32());
                    break;

                case 60:
                    msg.power = Integer.valueOf(input.readInt32());
                    break;

                case 70:
                    msg.index = Integer.valueOf(input.readUInt32());
                    break;

                case 80:
                    msg.value = Integer.valueOf(input.readInt32());
                    break;

                case 90:
                    msg.name = input.readString();
                    break;

                // Unknown numbers, for example 100, are handed to handleUnknownField instead of
                // ending the loop.
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
    }

    public final boolean isInitialized(Object msg) {
        return true;
    }

    /**
     * Field names are the decimal numbers, so getFieldNumber("90") gives 90 and a name such as
     * "name" throws NumberFormatException.
     */
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final Class typeClass() {
        return com.branelia.kingdoms2.proto.BattleSide.class;
    }

    public final String messageName() {
        return com.branelia.kingdoms2.proto.BattleSide.class.getSimpleName();
    }

    public final String messageFullName() {
        return com.branelia.kingdoms2.proto.BattleSide.class.getName();
    }

    public final Schema cachedSchema() { return INSTANCE; }

    public final Object newMessage()   // BattleSide
    {
        return new BattleSide();
    }

    /**
     * Length-delimited form with this instance as both message and schema. readExternal reverses
     * it.
     */
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
