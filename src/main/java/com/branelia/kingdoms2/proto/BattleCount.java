/*
 * Holds one optional count, and the same class is also the protostuff schema that encodes it.
 * writeTo puts out field 10 only when count is set. mergeFrom reads fields until field number 0
 * ends the message and hands unknown numbers to handleUnknownField. Java serialization goes
 * through writeExternal and readExternal, which use this instance as both message and schema.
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

public final class BattleCount
implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Shared schema returned by schema() and cachedSchema(). writeTo and mergeFrom act on the
     * message passed in, not on this object's own fields, so one instance serves every
     * BattleCount.
     */
    static final BattleCount INSTANCE = new BattleCount();

    private Integer count;

    public BattleCount() {}

    /**
     * An unset count reads as 0, so a caller cannot tell an absent count from a sent 0. There is
     * no setter, so only mergeFrom fills the field.
     */
    public final Integer getCount() {
        return count == null ? 0 : count;
    }

    public final void writeTo(Output output, Object message)
            throws IOException {
        BattleCount msg = (BattleCount) message;
        // A null field is left off the wire entirely. The final false is protostuff's repeated
        // flag, marking a single-valued field.
        if (msg.count != null)
            output.writeUInt32(10, msg.count, false);
    }

    public final void mergeFrom(Input input, Object message)
            throws IOException {
        BattleCount msg = (BattleCount) message;
        // Merges into existing state: a field missing from the input keeps its old value, and a
        // field seen twice keeps the last value read.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            switch(number) {
                case 0:
                    return;

                case 10:
                    msg.count = Integer.valueOf(input.readUInt32());
                    break;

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

    /**
     * Field names are the decimal field numbers, so "10" maps to 10, and a non-numeric name throws
     * NumberFormatException.
     */
    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final Class typeClass() {
        return com.branelia.kingdoms2.proto.BattleCount.class;
    }

    public final String messageName() {
        return com.branelia.kingdoms2.proto.BattleCount.class.getSimpleName();
    }

    public final String messageFullName() {
        return com.branelia.kingdoms2.proto.BattleCount.class.getName();
    }

    public final Schema cachedSchema() { return INSTANCE; }

    public final Object newMessage()   // BattleCount
    {
        return new BattleCount();
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        // Writes this message length-delimited, with itself as the schema. readExternal reads the
        // same form back and merges it into this instance.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
