/*
 * Wraps a CoordPair header and an OwnerInfo body, and acts as its own protostuff schema through
 * one static instance. writeTo writes each non-null part as a nested message, header as field 10
 * and info as field 20, using each part's own schema. mergeFrom decodes them in any order until
 * the input returns 0. writeExternal and readExternal route Java serialization through the same
 * schema.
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

public final class InfoMessage implements Message, Schema, Externalizable {
    /**
     * Shared schema object. Its header and info fields stay unused because mergeFrom and writeTo
     * work on the message passed to them.
     */
    static final InfoMessage SCHEMA;
    private CoordPair header;
    private OwnerInfo info;

    public static Schema getSchema() {
        return SCHEMA;
    }

    /**
     * Returns a fresh empty CoordPair when the header is unset. That object is not stored, so
     * changes to it do not affect this message.
     */
    public final CoordPair getHeader() {
        return this.header == null ? new CoordPair() : this.header;
    }

    /**
     * The same applies to info, which falls back to a new OwnerInfo that is not kept.
     */
    public final OwnerInfo getInfo() {
        return this.info == null ? new OwnerInfo() : this.info;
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
        // Expects names like "20" and returns 20. Text that is not a decimal integer throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException {
        InfoMessage messageFinal = (InfoMessage) message;
        // The input returns 0 at the end of the message, which makes the switch return.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // Merging into the current header means a second field 10 updates the same
                    // object. A null header is first created through the CoordPair schema.
                    messageFinal.header = input.mergeObject(messageFinal.header, CoordPair.getSchema());
                    break;
                case 20:
                    messageFinal.info = input.mergeObject(messageFinal.info, OwnerInfo.getSchema());
                    break;
                default:
                    // Other field numbers go to the input's own handling and are not kept.
                    input.handleUnknownField(number, this);
                    break;
            }
            number = input.readFieldNumber(this);
        }
    }

    @Override
    public final String messageFullName() {
        return InfoMessage.class.getName();
    }

    @Override
    public final String messageName() {
        return InfoMessage.class.getSimpleName();
    }

    @Override
    public final Object newMessage() {
        return new InfoMessage();
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final Class typeClass() {
        return InfoMessage.class;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException {
        InfoMessage messageFinal = (InfoMessage) message;
        // A null part writes nothing, so a reader sees it as unset and its getter returns an empty
        // object.
        if (messageFinal.header != null) {
            output.writeObject(10, messageFinal.header, CoordPair.getSchema(), false);
        }
        if (messageFinal.info != null) {
            output.writeObject(20, messageFinal.info, OwnerInfo.getSchema(), false);
        }
    }

    static {
        SCHEMA = new InfoMessage();
    }

    /**
     * Public no-argument constructor, required by Externalizable and used by newMessage.
     */
    public InfoMessage() {
    }
}
