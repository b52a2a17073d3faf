/*
 * Holds a user status record of optional fields: unsigned counts on tags 10, 40 and 50, a string
 * on tag 20 and a nested DetailInfo on tag 60. Some getters substitute defaults for unset fields.
 * The shared static instance serves as protostuff Schema, with mergeFrom filling the message it
 * receives and writeTo writing only the non-null fields. readExternal and writeExternal route Java
 * serialization through those methods via GraphIOUtil.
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

public final class UserStatusMessage implements Message, Schema, Externalizable {

    /**
     * All fields start null; null means absent on the wire, and writeTo skips each null field.
     */
    private Integer amount;
    private String title;
    private Integer rank;
    private Integer score;
    private DetailInfo detail;

    public Integer getAmount() {
        return amount == null ? 0 : amount;
    }

    /**
     * An unset title reads as an empty string, so unset and an explicit empty title look the same
     * here.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public Integer getRank() {
        return score == null ? 0 : score;
    }

    /**
     * When unset, returns a new DetailInfo that is not stored in this message, so changes made to
     * it are lost.
     */
    public DetailInfo getDetail() {
        return detail == null ? new DetailInfo() : detail;
    }

    public static Schema getSchema() {
        return instance;
    }

    public final Schema cachedSchema() {
        return instance;
    }

    static final UserStatusMessage instance = new UserStatusMessage();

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
        UserStatusMessage m = (UserStatusMessage) message;
        // Tags may arrive in any order; 0 ends the message, and tags such as 30 go to
        // handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    m.amount = input.readUInt32();
                    break;
                case 20:
                    m.title = input.readString();
                    break;
                case 40:
                    m.rank = input.readUInt32();
                    break;
                case 50:
                    m.score = input.readUInt32();
                    break;
                case 60:
                    // Passing the current detail makes a second tag-60 record merge into the
                    // existing object instead of replacing it; the first record starts from null
                    // and gets a new DetailInfo.
                    m.detail = input.mergeObject(m.detail, DetailInfo.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public final String messageFullName() {
        return UserStatusMessage.class.getName();
    }

    public final String messageName() {
        return UserStatusMessage.class.getSimpleName();
    }

    public final Object newMessage() {
        return new UserStatusMessage();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass() {
        return UserStatusMessage.class;
    }

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void writeTo(Output output, Object message) throws IOException {
        UserStatusMessage m = (UserStatusMessage) message;
        if (m.amount != null)
            output.writeUInt32(10, m.amount, false);
        if (m.title != null)
            output.writeString(20, m.title, false);
        if (m.rank != null)
            output.writeUInt32(40, m.rank, false);
        if (m.score != null)
            output.writeUInt32(50, m.score, false);
        // The nested object is written with its own schema as a single, non-repeated field.
        if (m.detail != null)
            output.writeObject(60, m.detail, DetailInfo.getSchema(), false);
    }

}
