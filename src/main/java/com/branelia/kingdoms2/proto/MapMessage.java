/*
 * Couples a CoordPair header with a PairEnvelope map, and acts as its own protostuff schema
 * through one static instance. writeTo writes each non-null part as a nested message under field
 * 10 or field 20, delegating to that part's schema. mergeFrom reads the parts in any order until
 * the input returns 0. Java serialization passes through writeExternal and readExternal to the
 * same schema.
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

public final class MapMessage implements Message, Schema, Externalizable {
    /**
     * The one schema instance. Its own header and map are never read while it serves other
     * messages.
     */
    static final MapMessage SCHEMA;
    private CoordPair header;
    private PairEnvelope map;

    public static Schema getSchema() {
        return SCHEMA;
    }

    /**
     * An unset header gives back a new empty CoordPair that is not stored, so changes to it do not
     * persist.
     */
    public final CoordPair getHeader() {
        return this.header == null ? new CoordPair() : this.header;
    }

    /**
     * An unset map likewise gives back a new, unstored PairEnvelope on each call.
     */
    public final PairEnvelope getMap() {
        return this.map == null ? new PairEnvelope() : this.map;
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
        // Only decimal names work: "20" gives 20, and other text throws NumberFormatException.
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException {
        MapMessage messageFinal = (MapMessage) message;
        // The loop runs until the input returns 0 at the end of the message.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // Passing the existing header makes a repeated field 10 merge into the same
                    // object. A null header is first created by the CoordPair schema.
                    messageFinal.header = input.mergeObject(messageFinal.header, CoordPair.getSchema());
                    break;
                case 20:
                    messageFinal.map = input.mergeObject(messageFinal.map, PairEnvelope.getSchema());
                    break;
                default:
                    // Field numbers other than 10 and 20 are passed to the input's unknown-field
                    // handling.
                    input.handleUnknownField(number, this);
                    break;
            }
            number = input.readFieldNumber(this);
        }
    }

    @Override
    public final String messageFullName() {
        return MapMessage.class.getName();
    }

    @Override
    public final String messageName() {
        return MapMessage.class.getSimpleName();
    }

    @Override
    public final Object newMessage() {
        return new MapMessage();
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final Class typeClass() {
        return MapMessage.class;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException {
        MapMessage messageFinal = (MapMessage) message;
        // Null parts are not written, and false marks each part as a single value, not a list.
        if (messageFinal.header != null) {
            output.writeObject(10, messageFinal.header, CoordPair.getSchema(), false);
        }
        if (messageFinal.map != null) {
            output.writeObject(20, messageFinal.map, PairEnvelope.getSchema(), false);
        }
    }

    static {
        SCHEMA = new MapMessage();
    }

    /**
     * Public no-argument constructor, required by Externalizable and by newMessage.
     */
    public MapMessage() {
    }
}
