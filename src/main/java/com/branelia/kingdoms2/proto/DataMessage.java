/*
 * Pairs a CoordPair header with a HeaderInfo body and acts as its own protostuff schema through
 * one static instance. writeTo writes each non-null part as a nested message, the header as field
 * 10 and the body as field 20, using each type's schema. mergeFrom reads the parts back in any
 * order until the input returns 0. Java serialization passes through the same schema via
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

public final class DataMessage implements Message, Schema, Externalizable {
    /**
     * Singleton schema. Its own header and data are never touched when it reads or writes another
     * instance.
     */
    static final DataMessage SCHEMA;
    private CoordPair header;
    private HeaderInfo data;

    public static Schema getSchema() {
        return SCHEMA;
    }

    /**
     * When the header is unset, each call returns a new empty CoordPair that is not stored, so
     * changes to it never reach this message.
     */
    public final CoordPair getHeader() {
        return this.header == null ? new CoordPair() : this.header;
    }

    public final HeaderInfo getData() {
        return this.data == null ? new HeaderInfo() : this.data;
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
        // Field names are decimal numbers, so "20" maps to 20. Any other text throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException {
        DataMessage messageFinal = (DataMessage) message;
        // A return value of 0 means the message has ended and ends the loop.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // Passing the current header lets a second field 10 merge into the existing
                    // object instead of replacing it. When the header is null, the input creates a
                    // new one through the CoordPair schema.
                    messageFinal.header = input.mergeObject(messageFinal.header, CoordPair.getSchema());
                    break;
                case 20:
                    messageFinal.data = input.mergeObject(messageFinal.data, HeaderInfo.getSchema());
                    break;
                default:
                    // Unknown field numbers go to the input's own handling and do not stop the
                    // read.
                    input.handleUnknownField(number, this);
                    break;
            }
            number = input.readFieldNumber(this);
        }
    }

    @Override
    public final String messageFullName() {
        return DataMessage.class.getName();
    }

    @Override
    public final String messageName() {
        return DataMessage.class.getSimpleName();
    }

    @Override
    public final Object newMessage() {
        return new DataMessage();
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final Class typeClass() {
        return DataMessage.class;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException {
        DataMessage messageFinal = (DataMessage) message;
        if (messageFinal.header != null) {
            // Each part is encoded by its own type's schema. A null part is left out entirely, and
            // a reader then sees it as unset.
            output.writeObject(10, messageFinal.header, CoordPair.getSchema(), false);
        }
        if (messageFinal.data != null) {
            output.writeObject(20, messageFinal.data, HeaderInfo.getSchema(), false);
        }
    }

    static {
        SCHEMA = new DataMessage();
    }

    /**
     * Public no-argument constructor, required by Externalizable and called by newMessage.
     */
    public DataMessage() {
    }
}
