/*
 * Carries one effect as three optional integers: kind, value and extra. The class is also its own
 * protostuff schema. writeTo emits only the fields that are set, under numbers 10, 20 and 30.
 * mergeFrom reads those numbers back until field 0 ends the message. Callers fill value through
 * setValue; the other fields are filled only by decoding.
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

public final class BattleEffect
implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Schema singleton. BattleSide passes it through BattleEffect.schema() when it writes and
     * reads its attacker and defender lists.
     */
    static final BattleEffect INSTANCE = new BattleEffect();

    /**
     * kind uses unsigned 32-bit encoding, while value and extra use signed int32, so a negative
     * value or extra such as -3 decodes back as -3.
     */
    private Integer kind;
    private Integer value;
    private Integer extra;

    public BattleEffect() {}

    /**
     * Returns this for chaining, so setValue(5).getValue() gives 5. Passing null clears the field,
     * so writeTo then omits field 20 and getValue reads 0.
     */
    public final BattleEffect setValue(Integer value) {
        this.value = value;
        return this;
    }

    public final Integer getKind() {
        return kind == null ? 0 : kind;
    }

    public final Integer getValue() {
        return value == null ? 0 : value;
    }

    public final Integer getExtra() {
        return extra == null ? 0 : extra;
    }

    public final void writeTo(Output output, Object message)
            throws IOException {
        BattleEffect msg = (BattleEffect) message;
        // Each write call pairs with a read of the same type in mergeFrom (writeUInt32 with
        // readUInt32, writeInt32 with readInt32). Changing one side alone breaks decoding.
        if (msg.kind != null)
            output.writeUInt32(10, msg.kind, false);
        if (msg.value != null)
            output.writeInt32(20, msg.value, false);
        if (msg.extra != null)
            output.writeInt32(30, msg.extra, false);
    }

    public final void mergeFrom(Input input, Object message)
            throws IOException {
        BattleEffect msg = (BattleEffect) message;
        // Loops until readFieldNumber returns 0. Fields absent from the input keep any earlier
        // value on msg.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
            switch(number) {
                case 0:
                    return;

                case 10:
                    msg.kind = Integer.valueOf(input.readUInt32());
                    break;

                case 20:
                    msg.value = Integer.valueOf(input.readInt32());
                    break;

                case 30:
                    msg.extra = Integer.valueOf(input.readInt32());
                    break;

                // An unrecognised number, such as 40, is handed to handleUnknownField, and the
                // loop goes on to the next field.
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
        return com.branelia.kingdoms2.proto.BattleEffect.class;
    }

    public final String messageName() {
        return com.branelia.kingdoms2.proto.BattleEffect.class.getSimpleName();
    }

    public final String messageFullName() {
        return com.branelia.kingdoms2.proto.BattleEffect.class.getName();
    }

    public final Schema cachedSchema() { return INSTANCE; }

    public final Object newMessage()   // BattleEffect
    {
        return new BattleEffect();
    }

    /**
     * Writes a length-delimited encoding of this instance using itself as the schema. readExternal
     * merges the same form back.
     */
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
