/*
 * Joins a CoordPair header to a ProfileEnvelope of scores, and acts as its own protostuff schema
 * through one static instance. writeTo writes each non-null part as a nested message, header as
 * field 10 and scores as field 20, using each part's own schema. mergeFrom reads them back in any
 * order until the input gives 0. Java serialization reaches the same schema through writeExternal
 * and readExternal.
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

public final class ScoreMessage implements Message, Schema, Externalizable {
    /**
     * Singleton schema. The read and write methods act on the message passed in and never on this
     * instance's fields.
     */
    static final ScoreMessage SCHEMA;
    private CoordPair header;
    private ProfileEnvelope scores;

    public static Schema getSchema() {
        return SCHEMA;
    }

    /**
     * A missing header yields a new empty CoordPair on each call. It is not stored, so changes
     * made through it are dropped.
     */
    public final CoordPair getHeader() {
        return this.header == null ? new CoordPair() : this.header;
    }

    /**
     * Missing scores likewise yield a new ProfileEnvelope that is not stored on the message.
     */
    public final ProfileEnvelope getScores() {
        return this.scores == null ? new ProfileEnvelope() : this.scores;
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
        // Field names are decimal numbers, so "10" gives 10. Any other text throws
        // NumberFormatException.
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException {
        ScoreMessage messageFinal = (ScoreMessage) message;
        // 0 from the input signals the end of the message and makes the switch return.
        int number = input.readFieldNumber(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // The existing header is passed in so that a second field 10 merges into it. A
                    // null header is created through the CoordPair schema first.
                    messageFinal.header = input.mergeObject(messageFinal.header, CoordPair.getSchema());
                    break;
                case 20:
                    messageFinal.scores = input.mergeObject(messageFinal.scores, ProfileEnvelope.getSchema());
                    break;
                default:
                    // Unrecognised numbers are handed to the input's unknown-field handling and
                    // stored nowhere.
                    input.handleUnknownField(number, this);
                    break;
            }
            number = input.readFieldNumber(this);
        }
    }

    @Override
    public final String messageFullName() {
        return ScoreMessage.class.getName();
    }

    @Override
    public final String messageName() {
        return ScoreMessage.class.getSimpleName();
    }

    @Override
    public final Object newMessage() {
        return new ScoreMessage();
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final Class typeClass() {
        return ScoreMessage.class;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException {
        ScoreMessage messageFinal = (ScoreMessage) message;
        // Each part is encoded with its own schema, and a null part writes nothing, so a reader
        // sees it as unset.
        if (messageFinal.header != null) {
            output.writeObject(10, messageFinal.header, CoordPair.getSchema(), false);
        }
        if (messageFinal.scores != null) {
            output.writeObject(20, messageFinal.scores, ProfileEnvelope.getSchema(), false);
        }
    }

    static {
        SCHEMA = new ScoreMessage();
    }

    /**
     * Public no-argument constructor needed by Externalizable and by newMessage.
     */
    public ScoreMessage() {
    }
}
