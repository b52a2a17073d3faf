/*
 * Combines a CoordPair header with a DetailResponse payload, and acts as its own protostuff schema
 * through one static instance. writeTo writes each non-null part as a nested message under field
 * 10 or field 20, and each part's own schema encodes its contents. mergeFrom reads the parts back
 * in any order until the input returns 0. Java serialization reaches the same schema through
 * writeExternal and readExternal.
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

public final class DetailMessage2 implements Message, Schema, Externalizable {
    /**
     * Singleton used only as the schema. The schema methods act on the message passed to them,
     * never on this instance's own fields.
     */
    static final DetailMessage2 SCHEMA;
    private CoordPair header;
    private DetailResponse extra;

    public static Schema getSchema() {
        return SCHEMA;
    }

    /**
     * An unset header produces a new, unstored CoordPair on each call, so edits to that object are
     * lost.
     */
    public final CoordPair getHeader() {
        return this.header == null ? new CoordPair() : this.header;
    }

    /**
     * Works the same way for extra: a null field returns a throwaway empty DetailResponse.
     */
    public final DetailResponse getExtra() {
        return this.extra == null ? new DetailResponse() : this.extra;
    }

    @Override
    public final Schema cachedSchema() {
        return SCHEMA;
    }

    @Override
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    @Override
    public final int getFieldNumber(String name) {
        // Decimal field names only: "10" gives 10, and any other text throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException {
        DetailMessage2 messageFinal = (DetailMessage2) message;
        // 0 from readFieldNumber marks the end of the message and is the only way out of the loop.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // The existing header goes into mergeObject, so a repeated field 10 merges
                    // into one object. A null header makes the input build a new one from the
                    // CoordPair schema.
                    messageFinal.header = input.mergeObject(messageFinal.header, CoordPair.getSchema());
                    break;
                case 20:
                    messageFinal.extra = input.mergeObject(messageFinal.extra, DetailResponse.getSchema());
                    break;
                default:
                    // Any number other than 10 or 20 goes to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
                    break;
            }
            number = input.readFieldNumber(this);
        }
    }

    @Override
    public final String messageFullName() {
        return DetailMessage2.class.getName();
    }

    @Override
    public final String messageName() {
        return DetailMessage2.class.getSimpleName();
    }

    @Override
    public final Object newMessage() {
        return new DetailMessage2();
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final Class typeClass() {
        return DetailMessage2.class;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException {
        DetailMessage2 messageFinal = (DetailMessage2) message;
        // Null parts are omitted, and false marks each part as a single, non-repeated value.
        if (messageFinal.header != null) {
            output.writeObject(10, messageFinal.header, CoordPair.getSchema(), false);
        }
        if (messageFinal.extra != null) {
            output.writeObject(20, messageFinal.extra, DetailResponse.getSchema(), false);
        }
    }

    static {
        SCHEMA = new DetailMessage2();
    }

    /**
     * Externalizable and newMessage both need this public no-argument constructor.
     */
    public DetailMessage2() {
    }
}
