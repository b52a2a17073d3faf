/*
 * Carries three optional unsigned 32-bit counters on wire fields 10, 20 and 30, with chained
 * setters and with getters that treat unset as 0. It doubles as its protostuff Schema through the
 * shared static instance: mergeFrom fills whichever counters arrive, and writeTo writes only the
 * non-null ones. readExternal and writeExternal send Java serialization through the same methods
 * via GraphIOUtil.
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

public final class ThreeCounterMessage implements Message, Schema, Externalizable {

    /**
     * Each counter is null when unset; the getters hide this by returning 0, so a caller cannot
     * tell unset from an explicit 0, though writeTo writes the explicit 0 and skips the null.
     */
    private Integer first;
    private Integer second;
    private Integer third;

    public Integer getFirst() {
        return first == null ? 0 : first;
    }

    /**
     * Returns this so calls chain, e.g. new ThreeCounterMessage().setFirst(1).setThird(3) leaves
     * second unset.
     */
    public ThreeCounterMessage setFirst(Integer first) {
        this.first = first;
        return this;
    }

    public Integer getSecond() {
        return second == null ? 0 : second;
    }

    public ThreeCounterMessage setSecond(Integer second) {
        this.second = second;
        return this;
    }

    public Integer getThird() {
        return third == null ? 0 : third;
    }

    public ThreeCounterMessage setThird(Integer third) {
        this.third = third;
        return this;
    }

    public static Schema getSchema() {
        return instance;
    }

    public final Schema cachedSchema() {
        return instance;
    }

    static final ThreeCounterMessage instance = new ThreeCounterMessage();

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException {
        ThreeCounterMessage m = (ThreeCounterMessage) message;
        // Fields may arrive in any order, and ones not present keep their prior value, because
        // mergeFrom merges into the given message instead of clearing it.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // readUInt32 returns a Java int, so a wire value above 2147483647 appears
                    // negative, e.g. 4294967295 reads as -1.
                    m.first = input.readUInt32();
                    break;
                case 20:
                    m.second = input.readUInt32();
                    break;
                case 30:
                    m.third = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName() {
        return ThreeCounterMessage.class.getName();
    }

    public final String messageName() {
        return ThreeCounterMessage.class.getSimpleName();
    }

    public final Object newMessage() {
        return new ThreeCounterMessage();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass() {
        return ThreeCounterMessage.class;
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException {
        ThreeCounterMessage m = (ThreeCounterMessage) message;
        // Tags 10, 20 and 30 are written in that order, each only when set.
        if (m.first != null)
            output.writeUInt32(10, m.first, false);
        if (m.second != null)
            output.writeUInt32(20, m.second, false);
        if (m.third != null)
            output.writeUInt32(30, m.third, false);
    }

}
